/*
 * Builds a fixed list of news and quiz entries and shows it in a vertical RecyclerView through
 * ZixunAdapter. All setup happens in initData; initView does nothing. Tapping a news row opens
 * NewsDetailActivity with that row's title, time and view count. Tapping a quiz row does nothing
 * here, because ZixunAdapter's quiz holder handles answer taps on its option views.
 */
package com.albevex.mdmh.find

import androidx.recyclerview.widget.LinearLayoutManager

import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineFragment
import com.albevex.mdmh.databinding.FragmentZixunBinding

class ZixunFragment : EngineFragment<FragmentZixunBinding>(R.layout.fragment_zixun) {

    override fun initView() {
    }

    override fun initData() {
        // NewsItem takes title, description, time label and view count, and each is shown as
        // given, so the descriptions keep their trailing ellipsis and counts keep their own
        // formatting. QuizItem takes title, question, options and the correct option's index. Here
        // 0 marks the first option and 3 the fourth. Each quiz has four options, one for each
        // option view in the holder. A new list and new item objects are built every time this
        // method runs.
        val data = listOf(
            ZixunItem.NewsItem(
                "《鬼灭之刃》最终卷发售创纪录", 
                "《鬼灭之刃》最终卷发售首日销量突破200万册，创下日本漫画单日销售新纪录。这部由吾峠呼世晴...", 
                "2小时前", 
                "1.2万"
            ),
            ZixunItem.NewsItem(
                "2023年漫画大赏结果公布", 
                "第16届漫画大赏结果揭晓，山田钟人原作、阿部司作画的《葬送的芙莉莲》获得大奖。该作品讲述长...", 
                "5小时前", 
                "8,500"
            ),
            ZixunItem.QuizItem(
                "漫画知识问答", 
                "《海贼王》中路飞的草帽最初是谁送给他的？", 
                listOf("香克斯", "罗杰", "艾斯", "萨博"), 
                0
            ),
            ZixunItem.NewsItem(
                "《咒术回战》动画第二季制作决定", 
                "MAPPA官方宣布《咒术回战》动画第二季将于2023年7月播出，将改编漫画\"怀玉·玉折\"篇，讲述...", 
                "昨天", 
                "2.3万"
            ),
            ZixunItem.NewsItem(
                "《间谍过家家》剧场版票房突破50亿", 
                "《间谍过家家》剧场版《CODE: White》上映三周票房突破50亿日元，成为2023年首部达到这一成...", 
                "昨天", 
                "1.8万"
            ),
            ZixunItem.NewsItem(
                "《进击的巨人》最终季Part3前篇收视率创新高", 
                "《进击的巨人》最终季Part3前篇在日本NHK电视台播出，平均收视率达到5.8%，创下该系列最高纪...", 
                "2天前", 
                "3.5万"
            ),
            ZixunItem.QuizItem(
                "角色猜猜看", 
                "以下哪位角色不是《火影忍者》中的\"三忍\"？", 
                listOf("自来也", "纲手", "大蛇丸", "卡卡西"), 
                3
            ),
            ZixunItem.NewsItem(
                "《蓝色监狱》动画第二季制作决定", 
                "人气足球漫画《蓝色监狱》宣布动画第二季制作决定，预计2024年播出。该作讲述300名前锋为成为...", 
                "3天前", 
                "1.1万"
            ),
            ZixunItem.NewsItem(
                "《我推的孩子》动画化决定", 
                "赤坂明×横枪萌果使用的《我推的孩子》宣布TV动画化，由动画工房制作，预计2023年4月播出。该...", 
                "3天前", 
                "9,800"
            ),
            ZixunItem.NewsItem(
                "《电锯人》第二部漫画连载再开", 
                "藤本树《电锯人》第二部将于7月13日在《少年Jump+》恢复连载。第一部动画由MAPPA制作，...", 
                "4天前", 
                "1.5万"
            ),
            ZixunItem.QuizItem(
                "漫画名句填空", 
                "\"人类最大的罪恶就是____，而所有美德都源于____。\"（《钢之炼金术师》）", 
                listOf("傲慢/谦逊", "贪婪/慷慨", "懒惰/勤奋", "愤怒/宽容"), 
                0
            ),
            ZixunItem.NewsItem(
                "《灌篮高手》电影版内地票房破6亿", 
                "《灌篮高手》剧场版《THE FIRST SLAM DUNK》在中国内地上映两周票房突破6亿人民币，成为内...", 
                "5天前", 
                "4.2万"
            ),
            ZixunItem.NewsItem(
                "《名侦探柯南》漫画连载突破1100话", 
                "青山刚昌《名侦探柯南》漫画连载突破1100话，官方宣布将举办特别纪念活动。该作自1994年开...", 
                "6天前", 
                "2.8万"
            ),
            ZixunItem.NewsItem(
                "《电锯人》作者藤本树新作短篇发表", 
                "藤本树在《Jump+》发表新作短篇漫画《再见绘梨》，讲述电影导演与神秘少女的故事。该作延续...", 
                "1周前", 
                "1.7万"
            ),
            ZixunItem.NewsItem(
                "《王者天下》真人电影第三部票房破50亿", 
                "根据原泰久漫画改编的《王者天下》真人电影第三部《命运之炎》日本票房突破50亿日元，系列累计...", 
                "1周前", 
                "2.1万"
            ),
            ZixunItem.QuizItem(
                "漫画作者配对", 
                "以下哪部作品不是荒木飞吕彦创作的？", 
                listOf("JOJO的奇妙冒险", "巴欧来访者", "魔少年B.T", "死亡笔记"), 
                3
            )
        )

        // 设置RecyclerView
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter calls this lambda for every row tap, quiz rows included, so it chooses which
        // taps open a page.
        binding.rvList.adapter = ZixunAdapter(data) { item ->
            // 点击资讯跳转到详情页
            when (item) {
                is ZixunItem.NewsItem -> {
                    // The description is not passed, so the detail page gets only the title, time
                    // and view count.
                    NewsDetailActivity.start(
                        requireContext(),
                        item.title,
                        item.time,
                        item.views
                    )
                }
                is ZixunItem.QuizItem -> {
                    // 问答项不跳转
                }
            }
        }
    }
}

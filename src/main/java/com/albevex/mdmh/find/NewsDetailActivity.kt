/*
 * Shows a news detail screen whose body text is built into the code rather than loaded from
 * anywhere. A caller opens it through start, which packs the title, time and view count into
 * string extras. initData reads them back, fills the header views, then chooses the body text by
 * matching keywords in the title through getNewsData. It then copies the seven NewsData fields
 * into seven text views. initView only styles the status bar and sets the toolbar title, and none
 * of these steps write to shared state.
 */
package com.albevex.mdmh.find

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineToolbarActivity
import com.albevex.mdmh.databinding.ActivityNewsDetailBinding

class NewsDetailActivity: EngineToolbarActivity<ActivityNewsDetailBinding>(R.layout.activity_news_detail){
    companion object{

        /**
         * The extra keys are private, so start is the only code shown that builds a matching
         * intent. An intent built any other way makes every getStringExtra below return null.
         */
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_TIME = "extra_time"

        private const val EXTRA_VIEWS = "extra_views"

        /**
         * views is passed as a String, not a number, so it is displayed exactly as given after the
         * label. time is treated the same way and is never parsed or formatted.
         */
        fun start(context: Context, title: String, time: String , views: String){
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_TIME, time)
            intent.putExtra(EXTRA_VIEWS, views)
            context.startActivity(intent)
        }

    }

    override fun initView() {
        // The colour is resolved from the white colour resource, and darkMode(true) is applied to
        // the same activity right after it.
        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        title = "资讯详情"

    }

    override fun initData() {
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val time = intent.getStringExtra(EXTRA_TIME) ?: ""
        val views = intent.getStringExtra(EXTRA_VIEWS) ?: ""

        binding.tvTitle.text = title
        binding.tvDate.text = time
        // The view count is appended to a fixed label. For example, views "1024" produces the
        // label followed by "1024".
        binding.tvReadsTest.text = "阅读量: $views"

        // Only the title decides the body text; time and views play no part in the choice.
        val content = getNewsData(title)

        // The seven fields map one-to-one onto seven views. Because the values are positional, the
        // order of the strings in each NewsData call decides which view shows them.
        binding.tvContent1.text = content.content1
        binding.tvContent2.text = content.content2
        binding.tvQuote.text = content.quote
        binding.tvHuaxu1.text = content.huaxu1
        binding.tvHuaxu2.text = content.huaxu2
        binding.tvHuaxu3.text = content.huaxu3
        binding.tvHuaxu4.text = content.huaxu4

    }

    // 根据标题中的关键字匹配内置的资讯内容，未匹配时返回默认内容
    private fun getNewsData(title: String): NewsData {
        return when {
            title.contains("鬼灭之刃") -> NewsData(
                "《鬼灭之刃》最终卷第23卷于今日在日本全国发售。尽管是工作日，但许多书店前在开门前就排起了长龙。集英社表示，初版发行量达到了395万册，累计发行量（含电子版）已突破1亿2000万册。",
                "粉丝们纷纷在社交媒体上表达了对这部作品完结的不舍与感动。“谢谢你，吾峠呼世晴老师”、“这是我人生中读过最棒的漫画”等话题登上了推特热搜。",
                "“即使在此刻，只要想到炭治郎他们的笑容，我就充满了力量。” —— 某位排队购买的读者",
                "报纸整版广告引发抢购热潮",
                "作者吾峠呼世晴发表完结感言",
                "最终卷附带20页全新绘制内容",
                "周边商品销售额同比增长300%"
            )
            title.contains("漫画大赏") -> NewsData(
                "备受瞩目的第16届“漫画大赏2023”颁奖典礼在东京举行。由山田钟人原作、阿部司作画的《葬送的芙莉莲》以91分的高分摘得桂冠。这部作品以“打倒魔王后的世界”为切入点，讲述了长寿精灵芙莉莲的送别之旅。",
                "评审团给予了该作极高的评价，认为其“重新定义了奇幻漫画的叙事方式，平淡中蕴含着巨大的情感力量”。第二名是《地。-关于地球的运动-》，第三名是《去卡拉OK吧！》。",
                "“希望这部作品能像漫长的旅途一样，陪伴读者走过一段温暖的时光。” —— 原作 山田钟人",
                "获奖后单行本全卷重版出来",
                "书店店员亲手绘制祝贺海报",
                "动画化企划正在秘密进行中",
                "海外版权已售出至20个国家"
            )
            title.contains("咒术回战") -> NewsData(
                "在近日的东京动漫展上，我们有幸采访到了《咒术回战》第二季的制作团队。导演朴性厚透露：'涩谷事变篇是原作中最具挑战性的部分，我们投入了比第一季多30%的制作资源来确保动作场面的质量。'",
                "动画团队首次尝试了'动态阴影渲染'技术，使战斗场景更具立体感。首席动画师山本健太郎介绍：'我们开发了新的特效插件来处理咒力的表现，特别是宿傩的领域展开场景，每一帧都需要超过8小时渲染。'",
                "“我们希望观众能感受到每个角色在涩谷事变中的绝望与挣扎。” —— 朴性厚导演",
                "原画数量创新高",
                "虎杖声优曾连续配音12小时",
                "OP主题曲录制使用50人交响乐团",
                "在欧美平台首周播放量突破500万"
            )
            title.contains("间谍过家家") -> NewsData(
                "剧场版动画《SPY×FAMILY CODE: White》上映仅三周，票房收入已突破50亿日元，观影人次超过350万。作为该系列的首部剧场版，影片由原作者远藤达哉亲自担任原作、监修和角色原案。",
                "影片讲述了佛傑一家为了守护世界和平而展开的全新“家庭旅行”。观众普遍评价影片“笑点密集，动作戏精彩，一家人的羁绊非常感人”。",
                "“哇库哇库！即使是虚假的家庭，也有着真实的温暖。” —— 影评人",
                "剧中料理实际制作还原挑战",
                "4DX版本观影体验好评如潮",
                "与著名快餐品牌推出联名套餐",
                "导演透露片尾彩蛋制作内幕"
            )
            title.contains("进击的巨人") -> NewsData(
                "《进击的巨人 The Final Season》完结篇（前篇）在NHK综合台播出后，关东地区平均收视率达到5.8%，创下该系列在深夜档的最高收视纪录。",
                "本次播出的长达一小时的特别篇，以极高的作画质量和震撼的配乐表现了“地鸣”发动的绝望场面。社交媒体上关于“进击的巨人”的讨论量瞬间突破百万。",
                "“这是献给所有追求自由之人的最后的故事。” —— 制作委员会",
                "艾伦声优梶裕贵录音室泪崩",
                "泽野弘之打造全新史诗配乐",
                "超过300名原画师参与制作",
                "最终后篇将于今年秋季播出"
            )
            title.contains("蓝色监狱") -> NewsData(
                "备受瞩目的人气足球漫画《蓝色监狱》官方宣布第二季动画制作决定。第一季凭借紧张刺激的剧情和高质量的作画赢得了全球观众的喜爱。",
                "第二季将继续讲述洁世一等人在“蓝色监狱”中的残酷选拔，面对更强的对手和更严苛的挑战。同时，官方也公布了剧场版《EPISODE 凪》的制作计划。",
                "“为了成为世界第一的前锋，我需要更多的利己主义。” —— 洁世一",
                "漫画销量突破2000万册",
                "剧场版聚焦凪诚士郎视角",
                "新增多位实力派声优加盟",
                "手游预约人数突破100万"
            )
            title.contains("我推的孩子") -> NewsData(
                "由赤坂明原作、横枪萌果作画的超人气漫画《我推的孩子》正式宣布TV动画化，并由擅长细腻作画的动画工房负责制作。首集将以90分钟超长特别篇形式播出。",
                "该作以演艺圈为背景，融合了悬疑、转生、偶像等多种元素，揭示了演艺圈光鲜亮丽背后的残酷真相。预告片一经发布便引爆了社交网络。",
                "“在这个世界里，谎言就是武器。” —— 星野爱",
                "OP主题曲由YOASOBI演唱",
                "原作漫画累计销量破500万",
                "首集先行上映会好评如潮",
                "高桥李依完美演绎星野爱"
            )
            title.contains("电锯人") -> NewsData(
                "藤本树的《电锯人》第二部“学园篇”终于在《少年Jump+》上恢复连载。久违的新章节再次展现了藤本树独特的分镜语言和脑洞大开的剧情。",
                "与此同时，第一部动画的制作方MAPPA也表示，将继续致力于呈现高水准的改编。作者藤本树通过推特表示：“希望大家能享受第二部不一样风格的电锯人。”",
                "“我只想过普通的生活，吃涂满果酱的吐司。” —— 电次",
                "第二部首话阅读量破300万",
                "单行本累计发行量惊人",
                "新角色三鹰朝引发热议",
                "动画BD销量稳步增长"
            )
            title.contains("灌篮高手") -> NewsData(
                "《灌篮高手》剧场版《THE FIRST SLAM DUNK》在中国内地上映仅两周，票房便势如破竹般突破6亿元人民币，引发了全民“爷青回”的观影热潮。",
                "影片以宫城良田为主角，通过全新的视角和3D转2D的技术，重新演绎了经典的“山王之战”。许多观众在影院感动落泪，不仅是为比赛，更是为逝去的青春。",
                "“教练，我想打篮球。” —— 三井寿 (经典回顾)",
                "IMAX版本沉浸感满分",
                "井上雄彦亲自担任导演编剧",
                "零点场票房创纪录",
                "周边球衣全线售罄"
            )
            title.contains("名侦探柯南") -> NewsData(
                "国民级推理漫画《名侦探柯南》迎来了连载以来的重要里程碑——第1100话。作者青山刚昌通过这一长寿作品陪伴了几代人的成长。",
                "为了纪念这一时刻，官方将在东京、大阪等地举办大型巡回展览，并推出一系列限量周边。最新的剧情中，主线“朗姆篇”也进入了高潮阶段。",
                "“真相永远只有一个！” —— 江户川柯南",
                "连载30周年纪念策划启动",
                "全球累计发行量破2.5亿",
                "最新剧场版票房再创新高",
                "作者透露结局已在构思中"
            )
            title.contains("王者天下") -> NewsData(
                "真人电影《王者天下》系列的第三部《命运之炎》在日本上映后票房表现强劲，迅速突破50亿日元大关，成为今年最卖座的漫改真人电影之一。",
                "本片聚焦“马阳之战”和“紫夏篇”，展现了信与王骑将军并肩作战的宏大场面，以及嬴政不为人知的过去。演员山崎贤人和吉泽亮的演技再次受到肯定。",
                "“全军前进！这也是大将军的景象吗！” —— 信",
                "战争场面动用万名群演",
                "还原度极高的服装道具",
                "宇多田光献唱主题曲",
                "第四部续作已提上日程"
            )
            else -> NewsData(
                "暂无详细报道。",
                "更多精彩内容敬请期待后续更新。",
                "“敬请期待。”",
                "暂无相关花絮",
                "暂无相关花絮",
                "暂无相关花絮",
                "暂无相关花絮"
            )
        }
    }

    /**
     * Holds the seven strings for one article. Every branch in getNewsData builds it with
     * positional arguments, so adding, removing or reordering a property shifts text between views
     * in every branch at once.
     */
    data class NewsData(
        val content1: String,
        val content2: String,
        val quote: String,
        val huaxu1: String,
        val huaxu2: String,
        val huaxu3: String,
        val huaxu4: String
    )
}

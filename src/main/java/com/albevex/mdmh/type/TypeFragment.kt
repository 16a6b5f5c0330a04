/*
 * Shows the user's favorite books, parsed from JSON in SharedPreferences, and opens the detail
 * screen for a tapped book. The fragment owns a mutable list that the adapter holds by reference,
 * so each reload clears and refills that same list and then notifies the adapter. Loading runs in
 * initData and again on every onResume, and each load switches between the empty-state text and
 * the list.
 */
package com.albevex.mdmh.type

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineFragment
import com.albevex.mdmh.comic.ComicDetailActivity
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.databinding.FragmentTypeBinding

/**
 * "分类"页面
 * 显示用户收藏的漫画列表
 */
class TypeFragment : EngineFragment<FragmentTypeBinding>(R.layout.fragment_type) {

    private lateinit var typeBookAdapter: TypeBookAdapter
    private val favoriteBooks = mutableListOf<BookItemBean>()

    override fun initView() {
        // 初始化书籍列表适配器
        typeBookAdapter = TypeBookAdapter(favoriteBooks) { book ->
            // 点击书籍，跳转到详情页
            ComicDetailActivity.start(requireActivity(), book)
        }

        // 设置 RecyclerView
        binding.rvFavoriteList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = typeBookAdapter
        }

        // 初始化空状态提示
        if (favoriteBooks.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvFavoriteList.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvFavoriteList.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads on each resume so the rows match the stored favorites after returning to this
     * fragment.
     */
    override fun onResume() {
        super.onResume()
        // 每次页面显示时刷新收藏列表
        loadFavoriteBooks()
    }

    /**
     * 加载收藏的书籍列表
     */
    private fun loadFavoriteBooks() {
        val favorites = getFavoriteBooks()
        favoriteBooks.clear()
        favoriteBooks.addAll(favorites)
        // typeBookAdapter is lateinit, so initView must run before any load. A full change
        // notification rebinds every visible row, so each row also rereads its progress and last
        // read time.
        typeBookAdapter.notifyDataSetChanged()
        
        // 更新空状态提示
        if (favoriteBooks.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvFavoriteList.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvFavoriteList.visibility = View.VISIBLE
        }
    }

    /**
     * 获取收藏的书籍列表
     */
    private fun getFavoriteBooks(): List<BookItemBean> {
        return try {
            // A missing key, an empty string, a JSON null or a parse exception each produce an
            // empty list, which shows the empty state.
            val prefs = requireActivity().getSharedPreferences("fav_books", android.content.Context.MODE_PRIVATE)
            val favoritesJson = prefs.getString("fav_list", null)
            if (favoritesJson.isNullOrEmpty()) {
                emptyList()
            } else {
                val type = object : TypeToken<List<BookItemBean>>() {}.type
                Gson().fromJson(favoritesJson, type) ?: emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun initData() {
        // 初始化阶段加载收藏列表
        loadFavoriteBooks()
    }
}

/*
 * Checks the app's data-binding mapper under Robolectric. Inflating through DataBindingUtil should
 * yield a binding whose view fields are the very views in the inflated tree. The single-view and
 * array lookups should give null for a layout they don't bind and throw for a root with a wrong or
 * missing tag. Tag-to-layout lookups, BR names and the dependency list should answer as declared.
 * JUnit builds a fresh instance per test, so the inflater and mapper are never shared between
 * tests.
 */
package com.albevex.mdmh

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl as BaseAdaptersMapper
import com.albevex.mdmh.databinding.FragmentTypeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)
    private val mapper = DataBinderMapperImpl()

    @Test
    fun inflatedLayoutGivesItsBindingWithItsViews() {
        // With a null parent and attachToParent false, the stub DataBindingUtil binds the freshly
        // inflated root directly.
        val binding: FragmentTypeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_type, null, false)
        // assertSame demands identity, so the binding must hold the inflated views themselves, not
        // views from a second inflation.
        assertSame(binding.root.findViewById(R.id.rvFavoriteList), binding.rvFavoriteList)
        assertSame(binding.root.findViewById(R.id.tvEmpty), binding.tvEmpty)
    }

    @Test
    fun unknownLayoutGivesNullAndWrongOrMissingTagThrows() {
        val typeRoot = inflater.inflate(R.layout.fragment_type, null)
        // item_banner is not a layout the mapper binds, so it answers null rather than failing,
        // even though the root belongs to another layout.
        assertNull(mapper.getDataBinder(null, typeRoot, R.layout.item_banner))
        assertThrows(IllegalArgumentException::class.java) {
            // activity_main is a bound layout, but this root comes from fragment_type, so the
            // mapper must compare the root's tag with the requested layout and reject the
            // mismatch.
            mapper.getDataBinder(null, typeRoot, R.layout.activity_main)
        }
        assertThrows(RuntimeException::class.java) {
            // A bare FrameLayout carries no tag; any RuntimeException passes, whichever way the
            // missing tag is noticed.
            mapper.getDataBinder(null, FrameLayout(context), R.layout.activity_main)
        }
        // With the array overload, a correctly tagged fragment_type root still gives null, while
        // an untagged root throws; the test pins both outcomes.
        assertNull(mapper.getDataBinder(null, arrayOf(typeRoot), R.layout.fragment_type))
        assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, arrayOf(FrameLayout(context)), R.layout.fragment_type)
        }
    }

    @Test
    fun layoutIdsBrNamesAndDependenciesAnswerAsDeclared() {
        // Tags take the form "layout/<name>_<n>": the same layout with suffix _1, or a null tag,
        // maps to 0, meaning no layout.
        assertEquals(R.layout.layout_engine_toolbar, mapper.getLayoutId("layout/layout_engine_toolbar_0"))
        assertEquals(0, mapper.getLayoutId("layout/activity_main_1"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("_all", mapper.convertBrIdToString(BR._all))
        assertEquals("m", mapper.convertBrIdToString(BR.m))
        // Only the ids declared in BR have names; 2 has none here and gives null.
        assertNull(mapper.convertBrIdToString(2))
        // single() also fails if the list is empty or has more than one mapper.
        assertTrue(mapper.collectDependencies().single() is BaseAdaptersMapper)
    }
}

/*
 * Robolectric tests of Home and the poem screens. Each test starts from a fresh install and
 * reaches Home through the launcher flow in AppHost.openHome. selectTab turns a tab position into
 * the RecyclerView of that page's fragment and waits until rows are bound. The tests cover
 * category tabs and their styling, recreation, the poem screen, footprints, the collection toggle
 * and the double back press.
 */
package com.seldelix.new_reading_14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bdhhbq.xsfl.R;
import com.google.android.material.tabs.TabLayout;
import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.dao.PoetryDao;
import com.seldelix.new_reading_14.ui.mime.main.HomeActivity;
import com.seldelix.new_reading_14.ui.mime.main.poetry.MyCollectActivity;
import com.seldelix.new_reading_14.ui.mime.main.poetry.MyFootprintActivity;
import com.seldelix.new_reading_14.ui.mime.main.poetry.PoetryShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home's tabs, a poem, footprints, the collection, leaving Home. */
@RunWith(RobolectricTestRunner.class)
public class PoetryTest {
    /**
     * The HomeActivity that the launcher flow started; one test replaces it with a recreated one.
     */
    private HomeActivity home;
    private PoetryDao dao;

    /**
     * freshInstall must run before openHome, or the launch would see the previous test's database
     * and agreement.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.freshInstall();
        home = AppHost.openHome();
        dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getPoetryDao();
    }

    /** The list of the page that a tab shows, once the tab is selected. */
    private RecyclerView selectTab(int position) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id; for
        // example, item id 3 gives the tag f3.
        String tag = "f" + pager.getAdapter().getItemId(position);
        // The fragment is attached only after the pager switches page, so the test waits for it.
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler);
        // The wait needs both loaded data and laid-out children, because callers click
        // getChildAt(0), which needs a bound row.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsEachCategoryUnderItsTab() {
        // The Home header shows the app name.
        assertEquals("伴读合和本", text(home, R.id.text1));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Seven category tabs, with swiping turned off, so only selecting a tab changes the page.
        assertEquals(7, tabs.getTabCount());
        assertFalse(((ViewPager2) home.findViewById(R.id.view_pager)).isUserInputEnabled());

        // Tab 3 is 送别: its 2 poems are listed, and 出塞, from another category, is not.
        RecyclerView list = selectTab(3);
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = AppHost.allText(list);
        assertTrue(rows, rows.contains("送元二使安西") && rows.contains("赠汪伦") && !rows.contains("出塞"));

        TextView selected = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv);
        TextView other = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv);
        assertEquals("送别", selected.getText().toString());
        // The selected tab uses write_color and a larger text size, while the others use
        // write_small_color.
        assertEquals(home.getColor(R.color.write_color), selected.getCurrentTextColor());
        assertEquals(home.getColor(R.color.write_small_color), other.getCurrentTextColor());
        assertTrue(selected.getTextSize() > other.getTextSize());
    }

    @Test
    public void aTabKeepsItsCategoryWhenHomeIsRecreated() {
        // recreate destroys and rebuilds Home; tab 0 must still list 桃夭, so each page keeps its
        // category across recreation.
        home = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        assertTrue(AppHost.allText(selectTab(0)).contains("桃夭"));
    }

    @Test
    public void openingAPoemShowsItAndAddsItToFootprints() throws Exception {
        // Footprints opened before any poem is viewed shows the empty hint zwtit.
        Activity footprints = AppHost.open(home.findViewById(R.id.ic_zj));
        assertTrue(footprints instanceof MyFootprintActivity);
        AppHost.waitFor(() -> footprints.findViewById(R.id.zwtit).getVisibility() == View.VISIBLE);

        // The first row of tab 6 is 陋室铭; opening it fills the poem screen and marks the poem seen.
        Activity poem = AppHost.open(selectTab(6).getChildAt(0));
        assertTrue(poem instanceof PoetryShowActivity);
        assertEquals("陋室铭", text(poem, R.id.tv_name));
        assertEquals("刘禹锡", text(poem, R.id.tv_people));
        assertTrue(text(poem, R.id.tv_context).startsWith("山不在高"));
        assertFalse(text(poem, R.id.tv_context2).isEmpty());
        assertFalse(text(poem, R.id.tv_context3).isEmpty());
        // The seen flag is written to the table, so getSeen returns this poem.
        assertEquals("陋室铭", dao.getSeen().get(0).getName());

        Activity after = AppHost.open(home.findViewById(R.id.ic_zj));
        RecyclerView list = after.findViewById(R.id.recycler);
        // A newly opened footprints screen loads the one seen poem and hides the hint.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, after.findViewById(R.id.zwtit).getVisibility());
    }

    @Test
    public void aPoemCollectedOnItsScreenIsInTheCollection() throws Exception {
        // The first row of tab 0 is 桃夭.
        Activity poem = AppHost.open(selectTab(0).getChildAt(0));
        // The click sets the collected flag, and the label turns to 已收藏.
        poem.findViewById(R.id.tv_collect).performClick();
        assertEquals("已收藏", text(poem, R.id.tv_collect));

        // The collection is reached through the settings screen: Home's user icon, then the
        // ll_mine_sc row.
        Activity mine = AppHost.open(home.findViewById(R.id.ic_user));
        Activity collection = AppHost.open(mine.findViewById(R.id.ll_mine_sc));
        assertTrue(collection instanceof MyCollectActivity);
        RecyclerView list = collection.findViewById(R.id.recycler);
        // The wait needs both one row of data and one laid-out child before the text is read.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertTrue(AppHost.allText(list).contains("桃夭"));

        // Collecting again takes it out; the hint shows on the next visit.
        poem.findViewById(R.id.tv_collect).performClick();
        // A second click clears the flag, and the label goes back to 收藏.
        assertEquals("收藏", text(poem, R.id.tv_collect));
        // A new collection screen reads the updated table and finds nothing, so the hint shows.
        Activity empty = AppHost.open(mine.findViewById(R.id.ll_mine_sc));
        AppHost.waitFor(() -> empty.findViewById(R.id.zwtit).getVisibility() == View.VISIBLE);
    }

    @Test
    public void twoBacksWithinTwoSecondsLeaveHome() {
        // The first back press only toasts, and Home stays open.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press right after the first finishes Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

/*
 * Robolectric tests of the settings screen and its neighbours. Each test starts from a fresh
 * install, reaches Home through the launcher flow, and opens MineActivity from Home's user icon.
 * The tests cover the ICP line and the saved switch, where each row leads, the document texts, the
 * system settings row, the theme result flowing back to Home, the information lists, and
 * MainActivity's pager staying in step with its buttons.
 */
package com.seldelix.new_reading_14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.bdhhbq.xsfl.R;
import com.google.android.material.tabs.TabLayout;
import com.seldelix.new_reading_14.common.App;
import com.seldelix.new_reading_14.ui.mime.infolist.PersonalInformationListActivity;
import com.seldelix.new_reading_14.ui.mime.infolist.PersonalInformationListShareActivity;
import com.seldelix.new_reading_14.ui.mime.main.HomeActivity;
import com.seldelix.new_reading_14.ui.mime.main.MainActivity;
import com.seldelix.new_reading_14.ui.mime.main.MineActivity;
import com.seldelix.new_reading_14.ui.mime.main.poetry.MyCollectActivity;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the theme, MainActivity's pages, the information lists. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HomeActivity home;
    private Activity mine;

    @Before
    public void setUp() throws Exception {
        AppHost.freshInstall();
        home = AppHost.openHome();
        // mine is the screen started by Home's user icon, and the tests use it as the settings
        // screen.
        mine = AppHost.open(home.findViewById(R.id.ic_user));
    }

    @Test
    public void settingsShowsIcpKeepsTheSwitchAndOpensEachRow() throws Exception {
        assertTrue(mine instanceof MineActivity);
        // The ICP text shown equals App.icpNumber.
        assertEquals(App.icpNumber, ((TextView) mine.findViewById(R.id.tx_icp)).getText().toString());
        Switch recommend = mine.findViewById(R.id.st_gxh);
        // The switch state is saved on click, so a newly built MineActivity reads back the
        // opposite of the state before.
        boolean was = recommend.isChecked();
        recommend.performClick();
        Activity relaunched = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(!was, ((Switch) relaunched.findViewById(R.id.st_gxh)).isChecked());

        // Parallel arrays: rows[i] must open screens[i], so the two must keep the same order.
        int[] rows = {R.id.ll_mine_about_us, R.id.ll_mine_sc, R.id.ll_mine_message, R.id.ll_mine_yinsi,
                R.id.ll_mine_tiaokuan, R.id.ll_personal_information_list, R.id.ll_personal_information_list_share};
        Class<?>[] screens = {AboutActivity.class, MyCollectActivity.class, FeedbackActivity.class,
                UserPrivacyOrAgreementActivity.class, UserPrivacyOrAgreementActivity.class,
                PersonalInformationListActivity.class, PersonalInformationListShareActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // AppHost.open clicks the row and builds the screen the click started.
            assertEquals(screens[i], AppHost.open(mine.findViewById(rows[i])).getClass());
        }
        // The back arrow finishes the settings screen.
        mine.findViewById(R.id.iv_title_back).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void documentsFromSettingsCarryTheAppsValues() throws Exception {
        // Each document screen carries its heading and the matching App string.
        String privacy = AppHost.allText(AppHost.open(mine.findViewById(R.id.ll_mine_yinsi)).getWindow().getDecorView());
        assertTrue(privacy, privacy.contains("隐私政策") && privacy.contains(App.appPrivacy));
        String terms = AppHost.allText(AppHost.open(mine.findViewById(R.id.ll_mine_tiaokuan)).getWindow().getDecorView());
        assertTrue(terms, terms.contains("用户协议") && terms.contains(App.appTerms));
    }

    @Test
    public void theHiddenPermissionRowOpensThisAppsSystemSettings() {
        // performClick fires the row's listener whether or not the row is shown.
        mine.findViewById(R.id.ll_yinsi_setting).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The intent opens the system details page for this app, whose data is package:NAME, so
        // the scheme-specific part is the package name.
        assertEquals(mine.getPackageName(), intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void aThemeChosenInSettingsReachesHomeAndTurnsTheTabsBlack() {
        // The right title icon shows ThemeDialogFragment, which is shown through a fragment
        // transaction, hence the wait for its dialog.
        mine.findViewById(R.id.iv_title_right).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 1 is the black skin.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // The dialog set the result on the settings screen, its host.
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());

        mine.finish();
        // Robolectric does not hand the result back on finish, so the test delivers it to Home by
        // hand, as happens when settings closes.
        shadowOf(home).receiveResult(mine.getIntent(), shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        // Home stores the chosen skin under "skin" in the prefs and toasts 换肤成功.
        assertEquals("black", SPutils.getString("skin", ""));
        assertEquals("换肤成功", ShadowToast.getTextOfLatestToast());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        TextView selected = tabs.getTabAt(2).getCustomView().findViewById(R.id.tv);
        TextView other = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv);
        // With the black skin, the selected and unselected tabs use the _black colour variants.
        assertEquals(home.getColor(R.color.write_color_black), selected.getCurrentTextColor());
        assertEquals(home.getColor(R.color.write_small_color_black), other.getCurrentTextColor());
    }

    @Test
    public void theInformationListsShowTheirItems() throws Exception {
        ListView personal = AppHost.open(mine.findViewById(R.id.ll_personal_information_list)).findViewById(R.id.list);
        // Each list shows exactly one row per item of its string array.
        assertEquals(home.getResources().getStringArray(R.array.personal_information_list).length, personal.getCount());
        ListView shared = AppHost.open(mine.findViewById(R.id.ll_personal_information_list_share)).findViewById(R.id.list);
        assertEquals(home.getResources().getStringArray(R.array.personal_information_share_list).length, shared.getCount());
    }

    @Test
    public void mainActivityKeepsButtonsAndPagesInStep() throws Exception {
        // MainActivity is built directly, outside the launcher flow.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pages = main.findViewById(R.id.main_page);
        // Tapping a bottom button moves the pager; rb_two selects page 1.
        main.findViewById(R.id.rb_two).performClick();
        assertEquals(1, pages.getCurrentItem());
        // Moving the pager the other way must check the matching button, here rb_my for page 2.
        pages.setCurrentItem(2);
        AppHost.waitFor(() -> ((android.widget.RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        // The settings rows belong to page 2's fragment and exist only once it is attached.
        AppHost.waitFor(() -> main.findViewById(R.id.ll_mine_about_us) != null);
        assertEquals(AboutActivity.class, AppHost.open(main.findViewById(R.id.ll_mine_about_us)).getClass());
    }
}

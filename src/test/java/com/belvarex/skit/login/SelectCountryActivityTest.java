/*
 * Checks the country picker against a local API server. The list loads from the server, and a
 * search for an unknown name empties it. A search for a listed country's name puts that country
 * first. Tapping the top row finishes the activity with result code 10086 and the row's area code
 * in the "HBJ_COUNTRY_CODE" extra.
 */
package com.belvarex.skit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.bean.CountryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheServersCountriesFiltersAndReturnsThePick() {
        ActivityController<SelectCountryActivity> controller = Robolectric.buildActivity(SelectCountryActivity.class).setup();
        SelectCountryActivity activity = controller.get();
        // The country list loads asynchronously; the test then needs more than one entry.
        AppTestSupport.await(() -> activity.adapter.getItemCount() > 0);
        int all = activity.adapter.getItemCount();
        assertTrue(all > 1);

        activity.binding.inputField.setText("zzzz-no-such-country");
        activity.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter is checked with no wait, so the search action must update the adapter before
        // onEditorAction returns.
        assertEquals(0, activity.adapter.getItemCount());

        // Entry 1 of the full countryList is used as the search target; its name alone must bring
        // it to the first row.
        CountryModel first = (CountryModel) activity.countryList.get(1);
        activity.binding.inputField.setText(first.getName());
        activity.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.adapter.getItemCount() >= 1);
        assertEquals(first.getName(), ((CountryModel) activity.adapter.getItem(0)).getName());

        // The row views exist only after layout, so the test waits for a child view before
        // clicking it.
        AppTestSupport.await(() -> activity.recyclerView.getChildCount() > 0);
        activity.recyclerView.getChildAt(0).performClick();
        assertEquals(10086, shadowOf(activity).getResultCode());
        assertEquals(first.getAreaCode(), shadowOf(activity).getResultIntent().getStringExtra("HBJ_COUNTRY_CODE"));
        assertTrue(activity.isFinishing());
    }
}

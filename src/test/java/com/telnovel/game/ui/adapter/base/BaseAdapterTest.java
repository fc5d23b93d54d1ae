/*
 * Checks the paging footer that ChannelAdapter inherits from BaseAdapter. Once data exists, the
 * item count includes one footer row after it, and an adapter with no data shows no rows at all.
 * The footer's state decides whether binding it or tapping it asks the bottom listener for a page.
 * The second test puts the adapter into a RecyclerView so the footer is actually bound.
 */
package com.telnovel.game.ui.adapter.base;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.ui.adapter.ChannelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    private static ChannelBean channel(String name) {
        ChannelBean bean = new ChannelBean();
        bean.setName(name);
        return bean;
    }

    /**
     * Gives the list a fixed 480 by 2000 layout and drains the main looper, so the adapter creates
     * and binds its rows, the footer included.
     */
    private static ChannelAdapter showInList(Activity activity, ChannelAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void lastPositionIsTheFooterAndNoDataMeansNoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts with a null list, and the count is zero: no data rows and no footer.
        ChannelAdapter adapter = new ChannelAdapter(activity, null);
        assertEquals(0, adapter.getItemCount());

        adapter.addAll(new ArrayList<>(Arrays.asList(channel("a"), channel("b"))));
        // Two channels give three items: positions 0 and 1 are data, and position 2 is the footer.
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, adapter.getDataCount());
        assertEquals(0, adapter.getItemViewType(1));
        // The footer's view type is -1, distinct from the data type 0.
        assertEquals(-1, adapter.getItemViewType(2));
    }

    @Test
    public void footerAsksForTheNextPageAndAnErrorRetryAsksForTheSamePageAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> pages = new ArrayList<>();
        ChannelAdapter adapter = new ChannelAdapter(activity, null);
        // Records each page number the footer asks for, in order.
        adapter.setOnBottomListener(pages::add);
        adapter.addAll(new ArrayList<>(Arrays.asList(channel("a"))));
        showInList(activity, adapter);
        // Binding the footer in the loading state asks for page 2.
        assertEquals(Arrays.asList(2), pages);

        // Setting the state updates the footer that is already bound, so the same TextView is read
        // afterward.
        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_ERROR);
        TextView footerText = activity.findViewById(R.id.footerText);
        assertEquals(activity.getString(R.string.list_error), footerText.getText().toString());

        // A tap on the failed footer asks for page 2 again, not page 3.
        ((android.view.View) footerText.getParent()).performClick();
        assertEquals(Arrays.asList(2, 2), pages);

        // Takes the count before the end state, because showing the end must not ask for any page.
        int asked = pages.size();
        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
        assertEquals(activity.getString(R.string.list_end), footerText.getText().toString());
        assertEquals(asked, pages.size());
    }
}

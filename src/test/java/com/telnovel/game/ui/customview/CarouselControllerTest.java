/*
 * Checks that CarouselController leaves the CarouselView without image pages until setItems is
 * called. After setItems, the two image URLs produce pages that hold the carousel_img view. The
 * looper is drained after each step, because the pages only appear once posted work runs.
 */
package com.telnovel.game.ui.customview;

import android.app.Activity;
import android.os.Looper;

import com.synnapps.carouselview.CarouselView;
import com.telnovel.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarouselControllerTest {

    @Test
    public void carouselShowsTheItemPagesOnceItemsArrive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselView carousel = new CarouselView(activity);
        activity.setContentView(carousel);
        CarouselController controller = new CarouselController(activity, carousel);

        shadowOf(Looper.getMainLooper()).idle();
        // Before any items arrive, no page exists and so neither does its image view.
        assertNull(carousel.findViewById(R.id.carousel_img));

        controller.setItems(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(carousel.findViewById(R.id.carousel_img));
    }
}

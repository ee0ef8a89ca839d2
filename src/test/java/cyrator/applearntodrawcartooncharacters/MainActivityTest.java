/*
 * Drives MainActivity under Robolectric and inspects the viewer fragment it shows under the tag
 * "lesson". Each launch keeps its controller so the test can pause it; pausing saves lessons,
 * favourites and pages to shared preferences, which a second launch in the same test then reads.
 * viewer idles the main looper first, because the fragment transaction commits only when the
 * looper runs.
 */
package cyrator.applearntodrawcartooncharacters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced by each launch, so later steps act on the newest activity.
     */
    private ActivityController<MainActivity> controller;

    // Launches the app as its launcher does, on the lesson that the intent names, and returns the viewer's view.
    private View launch(int selectedLessonDrawings, boolean isFavorite) {
        // setup runs create, start and resume, so the viewer has been committed by the time it
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("selectedLessonDrawings", selectedLessonDrawings).putExtra("isFavorite", isFavorite)).setup();
        return viewer();
    }

    private View viewer() {
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the fragment has no view, failing the test at once.
        return controller.get().getSupportFragmentManager().findFragmentByTag("lesson").requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(View root) {
        return ((Toolbar) root.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static ViewPager pager(View root) {
        return root.findViewById(R.id.viewpager);
    }

    @Test
    public void opensLessonWithStepsAndImages() throws InterruptedException {
        View root = launch(0, false);
        assertEquals("Ball 1", title(root));
        assertEquals("1", text(root, R.id.left_page));
        assertEquals("3", text(root, R.id.right_page));

        ImageView image = pager(root).getChildAt(0).findViewById(R.id.image_preview);
        int pixel = 0;
        // Glide decodes on its own threads; the grey placeholder shows until ball1.png's red arrives.
        for (int i = 0; i < 100 && pixel != 0xffdc2828; i++) {
            // At most 100 tries of 20 ms, about two seconds, before the assert reports the last
            // pixel seen.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
        }
        assertEquals(0xffdc2828, pixel);
    }

    @Test
    public void favoritesIndexOpensThatLessonOfWholeList() {
        // Marking lesson 2 favourite and pausing saves it, so index 0 of the favourite launch
        // below resolves to it.
        launch(2, false).findViewById(R.id.button_favorite).performClick();
        controller.pause();

        View root = launch(0, true);
        assertEquals("Dog 1", title(root));
        // The right label shows the lesson's step count: 3 for Ball 1, 2 here.
        assertEquals("2", text(root, R.id.right_page));
    }

    @Test
    public void pagingTurnsCubeAndUpdatesLeftLabel() {
        View root = launch(0, false);
        pager(root).setCurrentItem(1, false);
        assertEquals("2", text(root, R.id.left_page));
        // Child 0 is now one page left of centre, position -1, so CubeTransformer turns it 90 × -1
        // = -90.
        assertEquals(-90f, pager(root).getChildAt(0).getRotationY(), 0.01f);
    }

    @Test
    public void resumesSavedPageOfEachLesson() {
        pager(launch(0, false)).setCurrentItem(2, false);
        controller.pause();

        // Lesson 0 returns to page 2 while lesson 1 still opens at 0, so the page is kept per
        // lesson.
        View root = launch(0, false);
        assertEquals(2, pager(root).getCurrentItem());
        assertEquals("3", text(root, R.id.left_page));
        assertEquals(0, pager(launch(1, false)).getCurrentItem());
    }

    @Test
    public void resumesSavedPageAfterProcessWasEnded() {
        pager(launch(0, false)).setCurrentItem(2, false);
        Bundle state = new Bundle();
        // saveInstanceState fills the bundle the system keeps after ending the process.
        controller.pause().saveInstanceState(state).stop().destroy();

        // The system keeps the saved state, but not the retained viewer with its lessons.
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        // MainActivity drops this bundle because nothing is retained, yet page 2 still comes back.
        assertEquals(2, pager(viewer()).getCurrentItem());
    }

    @Test
    public void textButtonShowsCurrentStepContent() {
        View root = launch(0, false);
        pager(root).setCurrentItem(1, false);
        root.findViewById(R.id.buttonText).performClick();
        // Step 2's content, since setCurrentItem(1) made it the current page.
        assertEquals("Add a curved line across it.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text));
    }

    @Test
    public void favoriteIsSavedOnPauseAndReadByNextLaunch() {
        View button = launch(1, false).findViewById(R.id.button_favorite);
        button.performClick();
        // The click starts an animation on the button.
        assertNotNull(button.getAnimation());
        controller.pause();

        assertTrue(((ToggleButton) launch(1, false).findViewById(R.id.button_favorite)).isChecked());
    }

    @Test
    public void navigationButtonClosesViewer() {
        Toolbar toolbar = launch(0, false).findViewById(R.id.toolbar);
        // The toolbar's first child is taken as its navigation button.
        toolbar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("lesson"));
    }

    @Test
    public void bannerLoadsAd() {
        // The AdView stub shows "Ad" once loadAd is called, so this checks the viewer loads its
        // banner.
        assertEquals("Ad", text(launch(0, false), R.id.adView));
    }
}

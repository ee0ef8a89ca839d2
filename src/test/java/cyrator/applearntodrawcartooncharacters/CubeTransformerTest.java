/*
 * Checks the pivot and rotation CubeTransformer sets on a 100 by 50 view, at one position either
 * side of centre.
 */
package cyrator.applearntodrawcartooncharacters;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CubeTransformerTest {

    @Test
    public void pagesTurnAboutTheirSharedEdge() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Without layout the size stays 0, and so would both pivots.
        page.layout(0, 0, 100, 50);

        // Left of centre: pivot X is the width, 100, and rotation is 90 × -0.5 = -45.
        new CubeTransformer().transformPage(page, -0.5f);
        assertEquals(100f, page.getPivotX(), 0f);
        assertEquals(25f, page.getPivotY(), 0f);
        assertEquals(-45f, page.getRotationY(), 0f);

        new CubeTransformer().transformPage(page, 0.5f);
        assertEquals(0f, page.getPivotX(), 0f);
        assertEquals(45f, page.getRotationY(), 0f);
    }
}

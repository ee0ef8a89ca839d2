/*
 * Sets each page's pivot and Y rotation from the position the pager passes while scrolling.
 */
package cyrator.applearntodrawcartooncharacters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

// Turns the pages as the faces of a cube: each page rotates about the edge it shares with its
// neighbour, by 90 degrees per page of distance from the centre.
public class CubeTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Negative positions lie left of centre, so those pages hinge on their right edge.
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}

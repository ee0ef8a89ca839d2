/*
 * Shows one drawing lesson as a full-screen dialog. In it the user swipes through the lesson's
 * step images, opens each step's text in a popup, and toggles the lesson as a favorite.
 * newInstance takes the full lesson list and an index. When isFavorite is set, that index counts
 * only favorite lessons, and getSelectedLessonDrawings maps it back to the full list. The current
 * page is read from SharedPreferences under a per-lesson key when the view is built. It is written
 * back, along with the whole lesson list as JSON, in onPause. A page-change listener keeps page
 * and the left label in step with the ViewPager, while the adapter inflates one image view per
 * step.
 */
package cyrator.applearntodrawcartooncharacters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SlidersLessonsDrawingCCFragment extends DialogFragment {

    /**
     * page is the zero-based step on screen; selectedLessonDrawings is the index given to
     * newInstance, pointing into the favorites list when isFavorite is true.
     */
    private int page = 0, selectedLessonDrawings = 0;
    private SharedPreferences sharedPreferences;
    /**
     * Per-lesson preference key built in onCreateView from the full-list index, so index 3 gives
     * "selectedLessonDrawings-3".
     */
    private String SAVEID;

    /**
     * Filled only by newInstance in favorites mode, with the same objects held by the full list,
     * which is what getSelectedLessonDrawings looks up there.
     */
    private ArrayList<LearnToLessonDrawingCartoonCharacters> lessonDrawingsFavoriteCartoonCharacter = new ArrayList<>();
    private ArrayList<LearnToLessonDrawingCartoonCharacters> learnToLessonDrawingCartoonCharacters = new ArrayList<>();
    private ArrayList<LearnToDrawCartoonCharacters> learnToDrawCartoonCharacters;
    private boolean isFavorite;
    private TextView lblLeft;
    Animation anim_favorite;
    ToggleButton button_favorite;
    private AdView mAdView;

    static SlidersLessonsDrawingCCFragment newInstance(ArrayList<LearnToLessonDrawingCartoonCharacters> learnToLessonDrawingCartoonCharacters, int selectedLessonDrawings, boolean isFavorite) {
        SlidersLessonsDrawingCCFragment lessonDrawings = new SlidersLessonsDrawingCCFragment();
        lessonDrawings.learnToLessonDrawingCartoonCharacters = learnToLessonDrawingCartoonCharacters;
        lessonDrawings.isFavorite = isFavorite;
        lessonDrawings.selectedLessonDrawings = selectedLessonDrawings;

        // Example: lessons A, B (favorite), C (favorite) with selectedLessonDrawings 1 give the
        // favorites list [B, C], so the chosen lesson is C, at full-list index 2.
        if (isFavorite) {
            lessonDrawings.lessonDrawingsFavoriteCartoonCharacter = new ArrayList<>();
            for (LearnToLessonDrawingCartoonCharacters learnCartoonCharacters : learnToLessonDrawingCartoonCharacters)
                if (learnCartoonCharacters.isFavorite())
                    lessonDrawings.lessonDrawingsFavoriteCartoonCharacter.add(learnCartoonCharacters);
        }

        return lessonDrawings;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getActivity()
                .getSharedPreferences("LearnLessonDrawingsCartoonCharacters", Context.MODE_PRIVATE);
        View root = inflater.inflate(R.layout.lessons_fragment, container, false);

        // Initialize the Admob sdk
        MobileAds.initialize(getActivity(), initializationStatus -> {
        });


        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView = root.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        // END - Admob


        SAVEID = "selectedLessonDrawings-" + getSelectedLessonDrawings();
        // Restores the last viewed step for this lesson, or the first step when nothing has been
        // saved.
        page = sharedPreferences.getInt(SAVEID, 0);
        // Takes the steps of the resolved lesson; page is read first because the toolbar title
        // below indexes the steps with it.
        learnToDrawCartoonCharacters = learnToLessonDrawingCartoonCharacters.get(getSelectedLessonDrawings()).getLearnToDrawCartoonCharacters();

        TextView lblRight;
        Button buttonText;

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The title names the restored step and is set only here, so it does not follow later
        // swipes.
        toolbar.setTitle(learnToDrawCartoonCharacters.get(page).getName());

        ViewPager viewPager = root.findViewById(R.id.viewpager);
        viewPager.setPageTransformer(true, new CubeTransformer());

        lblLeft = root.findViewById(R.id.left_page);
        buttonText = root.findViewById(R.id.buttonText);
        lblRight = root.findViewById(R.id.right_page);

        // The right label holds the total step count and the left one the current step number, for
        // example 3 and 10.
        lblRight.setText(String.format("%d", learnToDrawCartoonCharacters.size()));

        buttonText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_dialog);

                TextView text = dialog.findViewById(R.id.text);
                // page is read when the button is clicked, so the popup shows the text of the step
                // currently on screen.
                text.setText(learnToDrawCartoonCharacters.get(page).getContent());
                dialog.show();
            }
        });

        anim_favorite = createAnimateFavorite();
        button_favorite = root.findViewById(R.id.button_favorite);
        button_favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the flag straight into the lesson object held by the shared list, which
                // onPause then saves as JSON.
                buttonView.startAnimation(anim_favorite);
                learnToLessonDrawingCartoonCharacters.get(getSelectedLessonDrawings()).setFavorite(isChecked);
            }
        });

        // When the lesson is already a favorite, this changes the toggle's state and so runs the
        // listener above, which plays the animation and stores the same value again.
        button_favorite.setChecked(learnToLessonDrawingCartoonCharacters.get(getSelectedLessonDrawings()).isFavorite());

        viewPager.setAdapter(new MyViewPagerAdapter());
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // For a saved page other than 0, this fires onPageSelected on the listener attached just
        // above, which sets the left label.
        viewPager.setCurrentItem(page, false);

        return root;
    }

    /**
     * Scales from 70% to full size around a point at 70% of the width and height, bouncing over
     * 500 ms; fillAfter keeps the view at full size afterwards.
     */
    private Animation createAnimateFavorite() {
        Animation anim =
                new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, .7f, Animation.RELATIVE_TO_SELF, .7f);
        anim.setFillAfter(true);
        anim.setDuration(500);
        anim.setInterpolator(new BounceInterpolator());

        return anim;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setRetainInstance(true);
    }

    /**
     * Resolves the index into the full list, used by both the preference key and the favorite
     * toggle; outside favorites mode the given index is already that index.
     */
    private int getSelectedLessonDrawings() {
        if (isFavorite)
            return learnToLessonDrawingCartoonCharacters.indexOf(lessonDrawingsFavoriteCartoonCharacter.get(selectedLessonDrawings));
        else
            return selectedLessonDrawings;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current step under this lesson's key; apply writes to disk asynchronously.
        sharedPreferences.edit().putInt(SAVEID, page).apply();

        String json = new Gson().toJson(learnToLessonDrawingCartoonCharacters);
        // Serializes the whole lesson list, favorite flags included, under one fixed key, so a
        // toggle made here is stored along with every other lesson.
        sharedPreferences.edit().putString("keyAllLearnCartoonCharacterss", json).apply();
    }

    @Override
    public void onDestroyView() {
        // The banner belongs to this view: the retained instance must not keep it, or its activity, alive.
        mAdView.destroy();
        mAdView = null;
        super.onDestroyView();
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            page = position;
            // position is zero-based; the pre-increment shows it one-based, so the first page
            // displays 1.
            lblLeft.setText(String.format("%d", ++position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // View Pager Adapter
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.content_lessons_drawing_fragment, container, false);

            LearnToDrawCartoonCharacters learnToDrawCartoonCharacter = learnToDrawCartoonCharacters.get(position);
            ImageView image = view.findViewById(R.id.image_preview);

            // Glide first loads a thumbnail at half the target size and shows no_image until an
            // image arrives.
            Glide.with(getActivity()).load(learnToDrawCartoonCharacter.getImage())
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.no_image)
                    .into(image);

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return learnToDrawCartoonCharacters.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }
}

/*
 * Loads every lesson, from saved preferences if present and otherwise from the bundled asset, and
 * shows them in a dialog fragment opened at the lesson and mode the launch intent names.
 */
package cyrator.applearntodrawcartooncharacters;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The viewer keeps its lessons in its retained instance: across configuration changes it is
        // shown only once, but after the process was ended it is not restored empty but shown afresh.
        boolean retained = getLastNonConfigurationInstance() != null;
        // Passing null stops the fragment manager from recreating the viewer from saved state, so
        // it is built below instead.
        super.onCreate(retained ? savedInstanceState : null);
        if (retained)
            return;

        // The viewer saves the whole list on pause; until then, the lessons that ship with the app.
        String json = getSharedPreferences("LearnLessonDrawingsCartoonCharacters", MODE_PRIVATE)
                .getString("keyAllLearnCartoonCharacterss", null);
        ArrayList<LearnToLessonDrawingCartoonCharacters> lessons;
        // Try-with-resources closes whichever reader is chosen; Gson reads it into a list of
        // lessons with their steps.
        try (Reader reader = json != null ? new StringReader(json) : new InputStreamReader(getAssets().open("lessons.json"), "UTF-8")) {
            lessons = new Gson().fromJson(reader, new TypeToken<ArrayList<LearnToLessonDrawingCartoonCharacters>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset leaves nothing to show, so launching fails.
            throw new IllegalStateException(e);
        }

        // Without extras it opens lesson 0 outside favourite mode.
        SlidersLessonsDrawingCCFragment.newInstance(lessons,
                getIntent().getIntExtra("selectedLessonDrawings", 0),
                getIntent().getBooleanExtra("isFavorite", false))
                .show(getSupportFragmentManager(), "lesson");
    }
}

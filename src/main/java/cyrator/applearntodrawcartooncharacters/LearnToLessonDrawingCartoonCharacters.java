/*
 * One lesson: its ordered steps, parsed by Gson, and a favourite flag, the only field with a
 * setter.
 */
package cyrator.applearntodrawcartooncharacters;

import java.util.ArrayList;

public class LearnToLessonDrawingCartoonCharacters {

    private boolean favorite;
    private ArrayList<LearnToDrawCartoonCharacters> learnToDrawCartoonCharacters;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<LearnToDrawCartoonCharacters> getLearnToDrawCartoonCharacters() {
        return learnToDrawCartoonCharacters;
    }
}

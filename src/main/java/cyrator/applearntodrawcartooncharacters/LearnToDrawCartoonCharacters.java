/*
 * One lesson step's name, content and image, read-only and filled by Gson from the lessons JSON.
 */
package cyrator.applearntodrawcartooncharacters;

public class LearnToDrawCartoonCharacters {

    private String name, content, image;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}

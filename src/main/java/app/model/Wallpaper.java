package app.model;

import java.io.Serializable;

/**
 * One wallpaper as the backend lists it; passed to the viewer inside the "all" extra.
 */
public class Wallpaper implements Serializable {
    public int id;
    public String category;
    public String imageName;
}

package app.model;

/**
 * One category of the drawer's list, by name.
 */
public class CategoryItem {
    public String category;
}

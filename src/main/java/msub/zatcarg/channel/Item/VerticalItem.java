/*
 * Pairs a row title with its movies; the list starts null, so set it before
 * MovieNestRecycleAdapter binds the row.
 */
package msub.zatcarg.channel.Item;

import java.util.ArrayList;

// A titled row of movies.
public class VerticalItem {
    private String title;
    private ArrayList<MoviesItem> arrayList;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public ArrayList<MoviesItem> getArrayList() { return arrayList; }
    public void setArrayList(ArrayList<MoviesItem> arrayList) { this.arrayList = arrayList; }
}

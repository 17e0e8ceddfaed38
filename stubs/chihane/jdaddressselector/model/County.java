// Stand-in for chihane.jdaddressselector.model.County (the JD address selector, not served): one chosen
// place, by name.
package chihane.jdaddressselector.model;

public class County {
    public String name;

    public County(String name) {
        this.name = name;
    }
}

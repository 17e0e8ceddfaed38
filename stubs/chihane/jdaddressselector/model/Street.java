// Stand-in for chihane.jdaddressselector.model.Street (the JD address selector, not served): one chosen
// place, by name.
package chihane.jdaddressselector.model;

public class Street {
    public String name;

    public Street(String name) {
        this.name = name;
    }
}

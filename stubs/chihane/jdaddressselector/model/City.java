// Stand-in for chihane.jdaddressselector.model.City (the JD address selector, not served): one chosen
// place, by name.
package chihane.jdaddressselector.model;

public class City {
    public String name;

    public City(String name) {
        this.name = name;
    }
}

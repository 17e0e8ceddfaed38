// Stand-in for chihane.jdaddressselector.model.Province (the JD address selector, not served): one chosen
// place, by name.
package chihane.jdaddressselector.model;

public class Province {
    public String name;

    public Province(String name) {
        this.name = name;
    }
}

package io.lorrivio.djpda.view.popView.swicth;

/**
 * One option of the two-option switch popup: an id and the label shown for it.
 */
public class SwitchPopEntity {
    private String id;
    private String name;

    public SwitchPopEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

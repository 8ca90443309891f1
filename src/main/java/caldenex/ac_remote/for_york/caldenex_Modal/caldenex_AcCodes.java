package caldenex.ac_remote.for_york.caldenex_Modal;

/**
 * One row of the remote or Fav table, with the fields in column order.
 */
public class caldenex_AcCodes {

    int id;
    /**
     * Every value is text, frequency included (for example "38000"), so it must be parsed before
     * use.
     */
    String fragment, button_fragment, device, brand, frequency, main_frame;

    public caldenex_AcCodes(int id, String fragment, String button_fragment, String device, String brand, String frequency, String main_frame) {
        this.id = id;
        this.fragment = fragment;
        this.button_fragment = button_fragment;
        this.device = device;
        this.brand = brand;
        this.frequency = frequency;
        this.main_frame = main_frame;
    }

    public String getFragment() {
        return fragment;
    }

    public String getBrand() {
        return brand;
    }
}

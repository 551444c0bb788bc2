package app.call;

/**
 * Holds a named int parameter; name is null and value is 0 until their setters run.
 */
public class CallParam {

    /*Parameter name*/
    private String name;

    /*Parameter value*/
    private int value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

/*
 * Holds the version lookup's answer as three strings with plain accessors.
 */
package cn.valririo.www.vo;

/**
 * A release of the app as the server's version lookup answers it. With a choosable number, only a
 * client on exactly that version is offered the release.
 */
public class SdkVersion {
    private String number;
    private String url;
    /**
     * All three values are kept as text, so any ordering or matching of version numbers happens
     * outside this class.
     */
    private String choosableNumber;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChoosableNumber() {
        return choosableNumber;
    }

    public void setChoosableNumber(String choosableNumber) {
        this.choosableNumber = choosableNumber;
    }
}

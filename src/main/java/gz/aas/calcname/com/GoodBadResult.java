/*
 * Carries a verdict label and a note from the GoodBadMan2* lookups. Both fields have package
 * access and stay null until a setter runs.
 */
package gz.aas.calcname.com;

public class GoodBadResult
{
    String comment;
    String goodOrBad;

    public String getComment() {
        return comment;
    }

    public String getGoodOrBad() {
        return goodOrBad;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGoodOrBad(String goodOrBad) {
        this.goodOrBad = goodOrBad;
    }
}

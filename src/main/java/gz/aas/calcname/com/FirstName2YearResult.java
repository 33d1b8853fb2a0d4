/*
 * Holds the outcome of a lookup: a found flag and three strings, two named as good and one as not
 * good. They are filled either all at once through the four-argument constructor or one by one
 * through the setters.
 */
package gz.aas.calcname.com;

public class FirstName2YearResult {
    private String strFirstGood;
    private String strSecondGood;
    private String strNotGood;
    /**
     * bFind has package access, so classes in this package can read or change it without going
     * through isbFind or setbFind.
     */
    boolean bFind;
    /**
     * Leaves bFind false and all three strings null.
     */
    public FirstName2YearResult(){
        bFind=false;
    }
    public FirstName2YearResult(boolean bF,String strFirst,String strSecond,String strBad){
        bFind=bF;
        strFirstGood=strFirst;
        strSecondGood=strSecond;
        strNotGood=strBad;
    }

    public String getStrFirstGood() {
        return strFirstGood;
    }

    public String getStrNotGood() {
        return strNotGood;
    }


    public String getStrSecondGood() {
        return strSecondGood;
    }

    public boolean isbFind() {
        return bFind;
    }

    public void setStrFirstGood(String strFirstGood) {
        this.strFirstGood = strFirstGood;
    }

    public void setStrNotGood(String strNotGood) {
        this.strNotGood = strNotGood;
    }

    public void setStrSecondGood(String strSecondGood) {
        this.strSecondGood = strSecondGood;
    }

    public void setbFind(boolean bFind) {
        this.bFind = bFind;
    }
}

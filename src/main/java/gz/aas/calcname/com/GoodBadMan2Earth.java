/*
 * Gives a verdict for a pair of indices by joining them into a two-digit code and sorting that
 * code into a 吉 group or a 凶 group. Codes in neither group get 不詳. The verdict and note are
 * returned in a new GoodBadResult.
 */
package gz.aas.calcname.com;

public class GoodBadMan2Earth {
    public static GoodBadResult getGoodBad(int i_man,int i_earth){
        GoodBadResult gbr=new GoodBadResult();
        String good="吉";
        String bad="凶";
        String comment="";
        int in_number;
        // i_man is the tens digit and i_earth the units digit, so i_man=2 and i_earth=3 give 23,
        // which is in the 吉 group.
        in_number=i_man*10+i_earth;
        switch(in_number){
            case 0:
            case 1:
            case 2:
            case 10:
            case 11:
            case 12:
            case 21:
            case 22:
            case 23:
            case 32:
                good="吉";
                break;
            case 3:
            case 4:
            case 13:
            case 14:
            case 20:
            case 24:
            case 30:
            case 31:
            case 33:
            case 34:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                // Reuses the 凶 label; the comment stays the empty string for every listed code.
                good=bad;
                break;
            // Any code not listed lands here, for example i_earth=5 giving a units digit of 5, or
            // a negative index.
            default:
                good="不詳";
                comment="沒有該資訊！";
                break;
        }
        gbr.setComment(comment);
        gbr.setGoodOrBad(good);
        return gbr;
    }
}

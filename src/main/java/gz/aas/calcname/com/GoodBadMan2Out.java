/*
 * Maps a pair of indices to a verdict label and a descriptive note by joining them into a
 * two-digit code. There is one case for each of the 25 codes whose digits are both 0 to 4, and
 * each case sets its own label (吉, 中吉 or 凶) and its own text. The pair is packed into a
 * GoodBadResult for the caller.
 */
package gz.aas.calcname.com;

public class GoodBadMan2Out {
    public static GoodBadResult getGoodBad(int i_man,int i_out){
        GoodBadResult gbr=new GoodBadResult();
        // Starts empty, but every branch, the default included, assigns it before it is used.
        String good="";
        String comment="";

        // i_man is the tens digit and i_out the units digit: i_man=3 and i_out=4 give 34, which is
        // 凶 with its own note.
        int in_number=i_man*10+i_out;
        // The cases are not in numeric order, but that has no effect because each case is a
        // distinct constant and ends in break. When adding a code, first check that it is not
        // already listed.
        switch(in_number){
            case 20:
                good="中吉";
                comment="男人的心理不平衡，容易有不滿的情緒表現，因而多苦惱。女人則頗富魅力，身材迷人，有美德，數理佳良的當然可以成功。";
                break;
            case 24:
                good="凶";
                comment="喜歡出風頭，容易得罪他人，家族緣薄，難與人和睦相處。";
                break;
            case 21:
                good="吉";
                comment="性情內向而缺乏果斷力，不過容易接近異性而成功發展，並且得人緣。";
                break;
            case 22:
                good="吉";
                comment="意志薄弱而缺乏果決心，如果三才配置吉則可成功。";
                break;
            case 23:
                good="凶";
                comment="為人忠厚，但不得人緣，容易受人氣欺騙而多散財，容易被人得寸進尺。";
                break;

            case 30:
                good="凶";
                comment="此人言行輕浮，不多加思考，有時候可能為了女色而有惹火燒身的災厄。";
                break;
            case 31:
                good="凶";
                comment="難以與人和平相處，並且不受人喜歡，有時容易患腦病而有兇惡。";
                break;

            case 33:
                good="凶";
                comment="性情愛好風流，常與人發生口角而陷入孤獨。";
                break;
            // A blank line inside this case does not end it; the two assignments below still
            // belong to code 34.
            case 34:

                good="凶";
                comment="自私心很重，好女色，終於失敗。";
                break;

            case 40:
                good="吉";
                comment="此人言而有信，言行都很踏實，凡事能夠三思而行，處事泰然，無憂無慮。";
                break;
            case 41:
                good="中吉";
                comment="雖然有困難，但能忍耐從事而突破以致成功。";
                break;
            case 42:
                good="吉";
                comment="安分守己而有理智，勤勉發奮而成功榮昌。";
                break;
            case 43:
                good="吉";
                comment="有辯論的才能，口若懸河，有主張而能成功發展。";
                break;
            case 44:
                good="吉";
                comment="個性屬於內向，由於誠實肯做而成功昌隆。";
                break;

            // Codes 10 to 14 are the pairs with i_man=1.
            case 10:
                good="中吉";
                comment="外表看起來很樂觀，其實內心很痛苦。喜歡異性，做事不靠實力，假若數理好則可轉危為安，有貴人相助，自可成功昌隆。";
                break;
            case 11:
                good="凶";
                comment="性情急躁而無法與人和睦相處，做事果斷而難接受別人意見，所以容易受到別人的批評與言論的攻擊。";
                break;
            case 12:
                good="吉";
                comment="誠實可靠，有時候由於太誠實而容易被人得寸進尺，但是最終總能夠得貴人的幫助而成功。";
                break;
            case 13:
                good="凶";
                comment="因虛榮心強而失敗，容易得罪人，做事不假思索考慮。";
                break;
            case 14:
                good="凶";
                comment="多愁善感，好酒色而誤正事，難以與人和睦相處，容易有頭部的病痛。";
                break;

            case 32:
                good="吉";
                comment="做事不馬馬虎虎，能夠腳踏實地認真有活力，且能本著沉默與凡事三思的原則發展。";
                break;

            // Codes 0 to 4 are the pairs with i_man=0. Written as a two-digit code, 3 is 03.
            case 0:
                good="吉";
                comment="有耐心肯努力，性情坦白，多做事少說話，是個踏實的人，不過有時候由於少說話而有懷疑之心。";
                break;
            case 1:
                good="中吉";
                comment="外表看起來樂觀而內心卻很勞苦，喜歡幫助別人，其他的格如果數理好則可成功。";
                break;
            case 2:
                good="吉";
                comment="性情方面似乎自由自在而輕視別人，卻能以身作則發展成功。";
                break;
            case 3:
                good="吉";
                comment="彬彬有禮，能捨己救人，終能以德服人而成功。";
                break;
            case 4:
                good="吉";
                comment="貴人明顯而助其成功發展，技藝方面最好。";
                break;
            // Reached for any pair with a digit outside 0 to 4, such as i_out=7, or with a
            // negative index.
            default:
                good="不詳";
                comment="沒有該資訊！";
                break;

        }
        // Unlike the earth and sky lookups, every listed code sets a non-empty comment here.
        gbr.setComment(comment);
        gbr.setGoodOrBad(good);
        return gbr;

    }
}

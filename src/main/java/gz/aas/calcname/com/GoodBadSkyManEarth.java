/*
 * Looks up a fixed verdict label and a Chinese explanatory text for a combination of three small
 * integer types named sky, man and earth, and returns both in a GoodBadResult. The single static
 * method folds the three values into one decimal key and forces that key to -1 when any input is
 * -1. It then switches over the 125 keys whose three digits each run from 0 to 4. Every branch
 * assigns both strings, and afterwards the two setters fill a fresh result object. The class keeps
 * no state, so calls are independent and need no particular order.
 */
package gz.aas.calcname.com;

/**
 * Has no fields and only a static entry point, so callers use the class name and never need an
 * instance.
 */
public class GoodBadSkyManEarth {
	
	/**
	 * Expects each argument in 0..4, or -1 to mean the type is unknown. Any other value has no
	 * specific entry and falls to default, which gives the same text and label as -1. The key is
	 * unique only while every argument is a single digit: sky 0, man 10, earth 0 yields 100, the
	 * same key as sky 1, man 0, earth 0. A new GoodBadResult is built on every call, so the method
	 * never hands back null.
	 */
	public static GoodBadResult getGoodBad(int skyType, int manType, int earthType) {
		// Created before the switch but only filled after it, so both setters run at the single
		// exit below.
		GoodBadResult result = new GoodBadResult();
		// sky, man and earth types are combined as three decimal digits
		int totalType = skyType * 100 + manType * 10 + earthType;
		// This check runs after the arithmetic so that it replaces whatever the combined value
		// was. Otherwise sky 1, man -1, earth 3 would give 100 - 10 + 3 = 93, a key with no case
		// of its own. The override sends every such mix to case -1.
		if (skyType == -1 || manType == -1 || earthType == -1) {
			totalType = -1;
		}
		String goodOrBad = "中吉";
		// Left without an initializer, so Java's definite-assignment rule makes every branch,
		// including default, supply a text before the setter call compiles.
		String comment;
		// Cases are listed in ascending key order. The labels they assign are 吉, 中吉, 凶, 吉凶分明 or
		// 不詳, and every entry pairs one label with one text.
		switch (totalType) {
		// Marks an input with at least one -1 type. It shares its text and the 不詳 label with
		// default, so callers cannot tell the two paths apart from the result.
		case -1:
			comment = "名字中或包含字形檔中暫時沒有漢字！";
			goodOrBad = "不詳";
			break;
		// Keys from 0 to 44 are the sky type 0 block: the hundreds digit is zero, so the tens
		// digit is the man type and the units digit is the earth type.
		case 0:
			comment = "基礎安定，所求之事頗能如願，家業興隆而身心健全，保養得宜則能長壽。";
			goodOrBad = "吉";
			break;
		case 1:
			comment = "天賦方面屬機智而靈敏，並且頗得人緣，受人之助而順利成功，一生有福壽。";
			goodOrBad = "吉";
			break;
		case 2:
			comment = "性情能夠穩健，境遇也很堅固，身心健康而幸福長壽。與人相處要多以寬恕之道。";
			goodOrBad = "吉";
			break;
		case 3:
			comment = "有轉動難得平安，容易有腦神經或肺部氣管方面的毛病。";
			goodOrBad = "凶";
			break;
		case 4:
			comment = "雖有一時成功順利發展的機會，但是容易放蕩不節制而招致失敗。有時候由於鬱悶或病弱而患了耳、腎、骨等疾病。如果總格或外格有火的話，則略能保持健康。";
			goodOrBad = "凶";
			break;
		case 10:
			comment = "能得到上下的幫助而發展，幸福長壽。";
			goodOrBad = "吉";
			break;
		case 11:
			comment = "早年自信心過強，並且缺乏忍耐力。常因少檢討而招致失敗，由於火氣旺盛，所以凡事要三思而行則能成功。";
			goodOrBad = "中吉";
			break;
		case 12:
			comment = "受長輩的提攜而發展成功，對人熱情，對下更親切且有人緣，因此長壽幸福。";
			goodOrBad = "吉";
			break;
		case 13:
			comment = "雖然能夠一時的成功，可是基礎不穩而招致家庭不幸，事業不振而身心過勞，容易患精神衰弱及皮膚等毛病。";
			goodOrBad = "凶";
			break;
		case 14:
			comment = "凡事起頭難，有急變，殘廢，急死，易患腦溢血與心臟病，麻痹等毛病。";
			goodOrBad = "凶";
			break;
		case 20:
			comment = "運途不佳，容易有腸胃方面與呼吸器官的毛病，性情孤獨。";
			goodOrBad = "凶";
			break;
		case 21:
			comment = "有人緣，基礎運健全，能成功發展。";
			goodOrBad = "吉";
			break;
		case 22:
			comment = "雖然成功運較差，不過基礎運安定。假若能具有刻苦耐勞的毅力則能成功。度量寬大得過分，以致容易遭受他人的欺騙，所以需要凡事小心則吉。";
			goodOrBad = "吉";
			break;
		case 23:
			comment = "如果能努力向前邁進則能成功。";
			goodOrBad = "中吉";
			break;
		case 24:
			comment = "容易急變而沒落，甚至招來不測的災禍。有時還容易有腹部的病痛。";
			goodOrBad = "凶";
			break;
		case 30:
			comment = "成功無法長久，勞心費神而影響腦筋，或者有難以預測之災厄，家庭也多不幸。";
			goodOrBad = "凶";
			break;
		case 31:
			comment = "基礎不穩，成功運也不佳，容易患神經衰弱及呼吸器官的毛病。假若數理更差則有發狂或自殺之禍，假若數理吉則可逢凶化吉。";
			goodOrBad = "凶";
			break;
		case 32:
			comment = "如果努力也可成功，但是容易身心過勞而遭遇到不幸的病難，容易患肝病，胃病。";
			goodOrBad = "凶";
			break;
		case 33:
			comment = "性情頑強，與人不和。容易孤獨，遭難，家庭易生離散。";
			goodOrBad = "凶";
			break;
		case 34:
			comment = "經常不安，容易有急變之事，有腦溢血或其他病難，甚有急死之憂。";
			goodOrBad = "凶";
			break;
		// The sky type 1 block starts here and runs through 144, in the same man-then-earth order
		// as the block above.
		case 40:
			comment = "喜歡幫助別人，能成功。假若數理凶則有短命之憂。";
			goodOrBad = "吉凶分明";
			break;
		case 41:
			comment = "能成功但不持久，易生急變及病難，有心臟或腦部之毛病。";
			goodOrBad = "凶";
			break;
		case 42:
			comment = "一成功即崩潰，有災難，突變與病難。";
			goodOrBad = "凶";
			break;
		case 43:
			comment = "容易有腦部的毛病，假若數理特吉則可成功。";
			goodOrBad = "凶";
			break;
		case 44:
			comment = "有成功的機會，但容易有破亂及病難。假若數理吉則可長壽富貴。";
			goodOrBad = "中吉";
			break;
		case 100:
			comment = "勤儉有生機，境遇安泰，長壽享福。";
			goodOrBad = "吉";
			break;
		case 101:
			comment = "基礎穩固，順利發展，身心健康而長壽。不過容易受人利用，但是喜歡幫助別人。";
			goodOrBad = "吉";
			break;
		case 102:
			comment = "有進取心則成功富貴，基礎穩固，身心健全長壽。";
			goodOrBad = "吉";
			break;
		case 103:
			comment = "一成功即多變，耐力不夠，容易使身心過勞，有腦部及胸部之毛病。";
			goodOrBad = "凶";
			break;
		case 104:
			comment = "有機智，但家庭容易生離亂，有急變的災難。";
			goodOrBad = "凶";
			break;
		case 110:
			comment = "一帆風順，基礎穩固，身心健全，長壽享福。";
			goodOrBad = "吉";
			break;
		case 111:
			comment = "因為基礎不穩而缺乏耐力，所以易成易敗。雖然有進展的機會，但要注意心臟及血管方面的健康。";
			goodOrBad = "中吉";
			break;
		case 112:
			comment = "可成功，但缺乏耐力，易生分離作用。假若能柔忍當事則可保持吉祥。";
			goodOrBad = "中吉";
			break;
		case 113:
			comment = "身心過勞，容易患腦部及呼吸器官的毛病。";
			goodOrBad = "凶";
			break;
		case 114:
			comment = "易生意外的凶厄，有腦溢血或心臟麻痹之厄。";
			goodOrBad = "凶";
			break;
		case 120:
			comment = "靠祖上余德或長者提拔而成功發展，但是由於基礎不穩則容易有腹部胃腸之毛病。";
			goodOrBad = "凶";
			break;
		case 121:
			comment = "能得長輩提拔而發展成功，身心健全而長壽享福。";
			goodOrBad = "吉";
			break;
		case 122:
			comment = "受長輩栽培而向上發展，境遇安泰，而且身心健全而長壽享福。";
			goodOrBad = "吉";
			break;
		case 123:
			comment = "可成功發展，不過有消極的傾向，容易身心過勞，但是能安穩過日。";
			goodOrBad = "吉";
			break;
		case 124:
			comment = "可成功于一時，但是可能急變及病難而致死。";
			goodOrBad = "凶";
			break;
		case 130:
			comment = "被壓抑而難以成功。";
			goodOrBad = "凶";
			break;
		case 131:
			comment = "基礎不穩，容易患腦部及肺部的毛病，有急變的凶厄。";
			goodOrBad = "凶";
			break;
		case 132:
			comment = "心常煩惱，身心過勞，容易生腦部及肺部的毛病。";
			goodOrBad = "凶";
			break;
		case 133:
			comment = "容易有腦部及肺部的毛病，容易陷於孤獨。";
			goodOrBad = "凶";
			break;
		case 134:
			comment = "成功運不能伸張，容易患腦溢血，心臟麻痹或急難。";
			goodOrBad = "凶";
			break;
		// The sky type 2 block, keys 200 through 244.
		case 140:
			comment = "易生困難，有急變不測之禍。";
			goodOrBad = "凶";
			break;
		case 141:
			comment = "易生急變災禍而死亡，多災多難，有自殺之憂。";
			goodOrBad = "凶";
			break;
		case 142:
			comment = "無法伸張，常苦悶與煩惱。";
			goodOrBad = "凶";
			break;
		case 143:
			comment = "難以發展，容易有病痛，多災多難。";
			goodOrBad = "凶";
			break;
		case 144:
			comment = "難成功而多困苦，多災多難。";
			goodOrBad = "凶";
			break;
		case 200:
			comment = "多苦悶而且多煩惱，稍可平安。";
			goodOrBad = "凶";
			break;
		case 201:
			comment = "身心多苦悶，只有數理很好的情況下才能平安。";
			goodOrBad = "中吉";
			break;
		case 202:
			comment = "常感苦悶，有神經衰弱或其他病難之憂。";
			goodOrBad = "凶";
			break;
		case 203:
			comment = "日常不安，有神經衰弱及呼吸器官的毛病。";
			goodOrBad = "凶";
			break;
		case 204:
			comment = "流轉離亂而且多病難，有急變的災厄而損失生命與財產。";
			goodOrBad = "凶";
			break;
		case 210:
			comment = "如果數理吉則身心平安而長壽幸福，要是數理凶則有腦病之憂。";
			goodOrBad = "中吉";
			break;
		case 211:
			comment = "如能柔忍當事則能成功，並且足以揚名。";
			goodOrBad = "吉";
			break;
		case 212:
			comment = "可飛黃騰達，基礎穩固而安泰，身心健全而長壽享福。";
			goodOrBad = "吉";
			break;
		case 213:
			comment = "身心過勞而病弱，基礎不穩而家庭不幸。";
			goodOrBad = "凶";
			break;
		case 214:
			comment = "基礎不穩而易生急變，易生災厄。";
			goodOrBad = "凶";
			break;
		case 220:
			comment = "基礎不穩而易生變動，容易患腹部腸胃及神經衰弱等疾病。";
			goodOrBad = "凶";
			break;
		case 221:
			comment = "名利雙收，基礎穩固而長壽幸福。";
			goodOrBad = "吉";
			break;
		case 222:
			comment = "可以成功平安。如果數理凶則有不足與災難。";
			goodOrBad = "中吉";
			break;
		case 223:
			comment = "成功發展，身心健全，長壽享福。";
			goodOrBad = "吉";
			break;
		case 224:
			comment = "基礎不穩而容易崩潰失敗，有急禍而失財。";
			goodOrBad = "凶";
			break;
		case 230:
			comment = "基礎不穩而克妻子，有意外的災難與腦病。";
			goodOrBad = "凶";
			break;
		case 231:
			comment = "境遇不安，易生腦病及肺病，家庭不睦。";
			goodOrBad = "凶";
			break;
		case 232:
			comment = "成功發展，境遇安泰，身心健全而長壽享福。";
			goodOrBad = "吉";
			break;
		case 233:
			comment = "名利雙收，不過性情太硬而與人不睦，假若能和氣待人則可成功。";
			goodOrBad = "吉";
			break;
		case 234:
			comment = "數理吉則可平安，數理凶則多悲運。";
			goodOrBad = "中吉";
			break;
		// The sky type 3 block, keys 300 through 344.
		case 240:
			comment = "徒勞無功而多病弱，有短命之憂。";
			goodOrBad = "凶";
			break;
		case 241:
			comment = "多破亂而克妻子，有失財或失命之憂。";
			goodOrBad = "凶";
			break;
		case 242:
			comment = "境遇不安而徒勞無功，容易有腦溢血或心臟麻痹的毛病。";
			goodOrBad = "凶";
			break;
		case 243:
			comment = "心理有不滿現狀的激動情緒而使得心神不安，容易興風作浪，有多病之憂。";
			goodOrBad = "凶";
			break;
		case 244:
			comment = "難伸展，多病難，家庭不幸。";
			goodOrBad = "凶";
			break;
		case 300:
			comment = "難成功，容易患精神衰弱或半身不遂。";
			goodOrBad = "凶";
			break;
		case 301:
			comment = "多中途而廢，難受提拔，容易患腦病或神經失常的毛病。";
			goodOrBad = "凶";
			break;
		case 302:
			comment = "無法與人和睦相處，身心過勞而容易患神經衰弱的毛病。";
			goodOrBad = "凶";
			break;
		case 303:
			comment = "成上下夾攻而孤立無援，容易受迫害而坐立不安，有腦病及胸部的災禍。";
			goodOrBad = "凶";
			break;
		case 304:
			comment = "早年失敗而晚年漸入佳境，本身無多大發展而子孫則可使家業中興。";
			goodOrBad = "凶";
			break;
		case 310:
			comment = "難發展，一籌莫展，容易患腦神經及肺部的毛病。";
			goodOrBad = "凶";
			break;
		case 311:
			comment = "心理不滿現狀，中年有變化，容易患腦部及肺部的病痛。";
			goodOrBad = "凶";
			break;
		case 312:
			comment = "不滿現狀而陷入苦悶，有腦病。";
			goodOrBad = "凶";
			break;
		case 313:
			comment = "身心過勞，容易患肺病，妻離子散。";
			goodOrBad = "凶";
			break;
		case 314:
			comment = "上下不和而難以成長，形成孤立無援，容易有腦溢血及心臟麻痹的毛病。";
			goodOrBad = "凶";
			break;
		case 320:
			comment = "基礎不穩而易生變動，有腸胃及肝臟等毛病。";
			goodOrBad = "凶";
			break;
		case 321:
			comment = "順利發展而名利雙收。";
			goodOrBad = "吉";
			break;
		case 322:
			comment = "順利進展而成功，名利雙收而身心健全，可長壽享福。";
			goodOrBad = "吉";
			break;
		case 323:
			comment = "喜歡幫助別人，可順利成功。若能節制色欲則能健壯而福壽雙全。";
			goodOrBad = "吉";
			break;
		case 324:
			comment = "基礎不穩而難成功，容易患腎臟病。女性則多子宮炎。";
			goodOrBad = "凶";
			break;
		case 330:
			comment = "性情過剛不易與人相處，常與人爭論是非。身體方面則有車禍之厄及半身不遂。";
			goodOrBad = "凶";
			break;
		case 331:
			comment = "身心過勞而容易有腦溢血或肺病，多災厄。";
			goodOrBad = "凶";
			break;
		case 332:
			comment = "身心健全，若能和氣待人則成功。";
			goodOrBad = "吉";
			break;
		case 333:
			comment = "雖有發展的機會，但由於性情過剛，常與人有口舌之爭而傷了和氣，並且家庭多離亂。";
			goodOrBad = "凶";
			break;
		case 334:
			comment = "性情頑固而與人不和，所以事業不順，有急變的災厄。";
			goodOrBad = "凶";
			break;
		// The sky type 4 block, keys 400 through 444; it is the last block, and any larger key
		// goes to default.
		case 340:
			comment = "雖可成功，但家庭多不幸，多病弱。";
			goodOrBad = "凶";
			break;
		case 341:
			comment = "雖可成功，但基礎不穩而有急變之災厄。";
			goodOrBad = "凶";
			break;
		case 342:
			comment = "性情憂悶而難以成功，有急變之災厄。";
			goodOrBad = "凶";
			break;
		case 343:
			comment = "數理吉則可被愛戴而引薦成功，數理凶則有急變的災厄。";
			goodOrBad = "中吉";
			break;
		case 344:
			comment = "若得提拔也可成功，但是大部分是流落異鄉而有急變的災厄。";
			goodOrBad = "凶";
			break;
		case 400:
			comment = "身心健全，長壽享福，家業昌隆。";
			goodOrBad = "吉";
			break;
		case 401:
			comment = "由於天格與地格的水火相克，所以家庭常有不祥的事情發生，最好不同這種三才。";
			goodOrBad = "凶";
			break;
		case 402:
			comment = "若能堅忍則可順利成功。";
			goodOrBad = "吉";
			break;
		case 403:
			comment = "身心過勞而容易生肝病或外傷的災厄。";
			goodOrBad = "凶";
			break;
		case 404:
			comment = "性情多漂流不定，行動輕浮而招致失敗。";
			goodOrBad = "凶";
			break;
		case 410:
			comment = "一遇成功而受挫，容易患腦溢血或心臟麻痹。";
			goodOrBad = "凶";
			break;
		case 411:
			comment = "有急變的災禍，難以成功。";
			goodOrBad = "凶";
			break;
		case 412:
			comment = "財來財去而力不從心，家庭分離不和睦，容易急變而短命。";
			goodOrBad = "凶";
			break;
		case 413:
			comment = "難以與人相處，身心容易過勞，多災厄。";
			goodOrBad = "凶";
			break;
		case 414:
			comment = "孤立無援，多災厄，容易患腦溢血或心臟麻痹。";
			goodOrBad = "凶";
			break;
		case 420:
			comment = "做事多受阻礙而難以成功，容易患腸胃或肺部的疾病。";
			goodOrBad = "凶";
			break;
		case 421:
			comment = "基礎運健全可保平安，但是家裏常有明爭暗鬥。";
			goodOrBad = "凶";
			break;
		case 422:
			comment = "穩重而能平安。";
			goodOrBad = "吉";
			break;
		case 423:
			comment = "中年較消極而中年後漸得進展，安定吉祥。";
			goodOrBad = "中吉";
			break;
		case 424:
			comment = "做事多阻礙，性情頑固，有急變的災厄，容易患有胃病及腎臟的毛病。";
			goodOrBad = "凶";
			break;
		case 430:
			comment = "基礎不穩而常有變動，有外傷之憂。";
			goodOrBad = "凶";
			break;
		case 431:
			comment = "基礎不穩而容易過勞而成肺病，有急變急死之憂。";
			goodOrBad = "凶";
			break;
		case 432:
			comment = "順調進展而容易達成目的，基礎平穩而身心健全，可長壽享福。";
			goodOrBad = "吉";
			break;
		case 433:
			comment = "可向上發展而成功，有勇氣。";
			goodOrBad = "吉";
			break;
		case 434:
			comment = "喜歡幫助他人而受累，容易被色情所累。";
			goodOrBad = "凶";
			break;
		case 440:
			comment = "性情放蕩而容易生急變的災厄。";
			goodOrBad = "凶";
			break;
		case 441:
			comment = "漂浮不定而招致失敗，有急變的災厄。";
			goodOrBad = "凶";
			break;
		case 442:
			comment = "時常變化，境遇不穩，有急變的災厄。";
			goodOrBad = "凶";
			break;
		case 443:
			comment = "自我心過強，好動而不知自己控制而導致失敗，病弱而流離。";
			goodOrBad = "凶";
			break;
		case 444:
			comment = "病弱而短壽，流離失所，行為不檢。";
			goodOrBad = "凶";
			break;
		// Reached by any key outside the table, such as a type of 5 (sky 0, man 5, earth 0 gives
		// 50) or a negative type other than -1. It has no break because it is the last label.
		default:
			comment = "名字中或包含字形檔中暫時沒有漢字！";
			goodOrBad = "不詳";
		}
		// Both fields are always set together from the branch that matched, so a result never
		// carries a label from one key and a text from another.
		result.setComment(comment);
		result.setGoodOrBad(goodOrBad);
		// Returns the newly built object, which the method keeps no reference to after returning.
		return result;
	}
}

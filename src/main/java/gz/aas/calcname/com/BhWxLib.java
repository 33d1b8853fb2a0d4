package gz.aas.calcname.com;

import java.util.ArrayList;

/**
 * Character dictionary for the name calculation, a partial one: about 660 characters, namely the
 * 120 most frequent single surnames and some more (蕭 賴 游 翁 …), the common two-character
 * surnames (歐陽 司馬 上官 諸葛 …), about 340 characters much used in given names, and the
 * simplified form beside each traditional one. A character that is not here counts as missing
 * (-1).
 * Each MetaLibItem holds the 康熙 stroke count, the five-element index (0 木, 1 火, 2 土, 3 金,
 * 4 水) and the characters that share them. The stroke count is the 康熙字典's: the radical in its
 * full form (氵 4, 扌 4, 忄 4, 艹 6, 辶 7, 阝 8 on the left and 7 on the right, 王 as a part 5,
 * 礻 5, ⺼ 6) plus the strokes beside it. A simplified form takes the count and element of its
 * traditional form.
 * The element comes from the radical where it names one (木 艸 竹 禾 木; 火 日 火; 土 山 石 田 土;
 * 金 金; 水 雨 冫 水), else from the sound of the initial (g k 木; d t n l 火; h, y, w and none 土;
 * j q x z c s zh ch sh r 金; b p m f 水), in the surname's reading where it has its own.
 */
public class BhWxLib {

	private ArrayList libs = new ArrayList();

	public BhWxLib() {
		add(1, 2, "一");
		add(2, 1, "丁力");
		add(2, 3, "人");
		add(3, 1, "大");
		add(3, 2, "于山");
		add(3, 3, "上子士");
		add(3, 4, "凡");
		add(4, 0, "孔公木");
		add(4, 1, "牛天丹火");
		add(4, 2, "王尹文元友月");
		add(4, 3, "仁才中心之");
		add(4, 4, "方毛水");
		add(5, 0, "功可");
		add(5, 1, "令立");
		add(5, 2, "田石申玉以弘");
		add(5, 3, "史司世生巧正");
		add(5, 4, "白平永民");
		add(6, 0, "朱光竹");
		add(6, 1, "旭");
		add(6, 2, "安伍宇有羽伊");
		add(6, 3, "任向西全先行吉");
		add(6, 4, "百帆冰");
		add(7, 0, "李杜秀克");
		add(7, 1, "呂吕里良利彤");
		add(7, 2, "吳吴何余延亨宏言佑");
		add(7, 3, "宋志成壯壮辰君希初");
		add(7, 4, "江甫伯");
		add(8, 0, "林官東东孤空松固");
		add(8, 1, "易明昌炎昊");
		add(8, 2, "武呼岩和亞亚宜依岳");
		add(8, 3, "周金長长承政奇佳青欣忠宗");
		add(8, 4, "沈汪孟門门朋雨");
		add(9, 0, "冠秋柔柯柳");
		add(9, 1, "段南星亮春昭");
		add(9, 2, "姚韋韦侯皇狐勇紅红厚妍怡威彥彦奕俞");
		add(9, 3, "肖姜施軍军俊帥帅建信思致香貞贞姣紀纪");
		add(9, 4, "飛飞波河泰風风美眉");
		add(10, 0, "高秦宮宫芳剛刚桂芝芬芸桐");
		add(10, 1, "唐倪徒娜倫伦時时玲娣");
		add(10, 2, "袁翁航娥育恆恒");
		add(10, 3, "徐孫孙夏容軒轩娟哲家素真珍珊倩純纯宸");
		add(10, 4, "馬马洋洪");
		add(11, 0, "梁范康英國国茂若梅梓");
		add(11, 1, "朗晨曼");
		add(11, 2, "胡崔閆闫尉偉伟堅坚婭娅婉悅悦唯");
		add(11, 3, "張张許许曹常邢章強强健祥振紹绍啟启珠彩婕卿爽紫");
		add(11, 4, "敏斌浩海彬彪邦雪");
		add(12, 0, "程凱凯貴贵棟栋策茜茗");
		add(12, 1, "屠晶婷晴然");
		add(12, 2, "黃黄賀贺惠雅媛雁嵐岚詠咏寒皓");
		add(12, 3, "曾邱邵覃喬乔傑杰超勝胜順顺善翔盛雄鈞钧舒");
		add(12, 4, "馮冯彭傅發发清富博淑雲云媚雯涵");
		add(13, 0, "楊杨莫莊庄楠莉莎荷筠楓枫");
		add(13, 1, "琳");
		add(13, 2, "義义會会裕愛爱琰園园毓琬");
		add(13, 3, "賈贾新敬群琛勤琦琴琪詹");
		add(13, 4, "雷湯汤游");
		add(14, 0, "華华萍榕菊榮荣菁菲菡");
		add(14, 1, "廖熊端連连寧宁熙");
		add(14, 2, "郝赫聞闻豪維维語语");
		add(14, 3, "趙赵齊齐誠诚翠瑞嘉睿銘铭");
		add(14, 4, "溫温福鳴鸣鳳凤夢梦");
		add(15, 0, "郭董葉叶萬万樊葛廣广樂乐寬宽萱");
		add(15, 1, "劉刘黎德蝶");
		add(15, 2, "歐欧磊輝辉慧瑤瑶儀仪影逸墨");
		add(15, 3, "興兴進进慶庆嫻娴嬋婵劍剑嬌娇賢贤");
		add(15, 4, "慕震霄");
		add(16, 0, "樹树穎颖蓓蓉");
		add(16, 1, "盧卢陸陆龍龙陶賴赖燕達达曉晓諾诺");
		add(16, 2, "翰");
		add(16, 3, "陳陈錢钱諸诸靜静學学錦锦瑾融");
		add(16, 4, "潘潔洁凝霖");
		add(17, 0, "蔣蒋蔡蓮莲");
		add(17, 1, "獨独璐黛");
		add(17, 2, "韓韩陽阳轅辕鴻鸿");
		add(17, 3, "謝谢鍾钟鄒邹謙谦聰聪");
		add(17, 4, "霞澤泽");
		add(18, 0, "蕭萧蕊簡简");
		add(18, 1, "戴聶聂");
		add(18, 2, "魏顏颜環环");
		add(18, 4, "濤涛馥");
		add(19, 0, "薛薇");
		add(19, 1, "鄧邓譚谭離离麗丽爍烁");
		add(19, 2, "韻韵");
		add(19, 3, "鄭郑遲迟");
		add(19, 4, "龐庞鵬鹏瀅滢");
		add(20, 1, "羅罗騰腾");
		add(20, 2, "嚴严");
		add(20, 3, "瓊琼馨");
		add(20, 4, "露飄飘寶宝瀚");
		add(21, 0, "顧顾藝艺");
		add(21, 2, "鶯莺");
		add(21, 4, "瀾澜");
		add(22, 0, "蘇苏龔龚");
		add(22, 2, "歡欢");
		add(23, 0, "蘭兰");
		add(24, 2, "艷艳");
		add(24, 3, "鑫");
		add(24, 4, "靈灵");
	}

	private void add(int bh, int wx, String chars) {
		libs.add(new MetaLibItem(bh, wx, chars));
	}

	public ArrayList getLibs() {
		return libs;
	}
}

package gz.aas.calcname.com;

import java.util.ArrayList;

/**
 * Character dictionary for the name calculation: each MetaLibItem holds the 康熙 stroke count,
 * the five-element index (0 木, 1 火, 2 土, 3 金, 4 水) and the characters that share them.
 * Simplified forms sit beside their traditional form and take its stroke count.
 */
public class BhWxLib {

	private ArrayList libs = new ArrayList();

	public BhWxLib() {
		add(2, 1, "丁");
		add(3, 1, "大");
		add(3, 2, "于山");
		add(3, 4, "子");
		add(4, 0, "孔元木");
		add(4, 1, "天火");
		add(4, 2, "王尹");
		add(4, 3, "仁");
		add(4, 4, "方文毛水");
		add(5, 1, "田立");
		add(5, 3, "石史正");
		add(5, 4, "白平");
		add(6, 0, "朱吉");
		add(6, 1, "光");
		add(6, 2, "安宇");
		add(6, 3, "任全");
		add(7, 0, "李吳吴何杜");
		add(7, 1, "呂吕志");
		add(7, 3, "宋秀成");
		add(7, 4, "江");
		add(8, 0, "林東东佳欣松");
		add(8, 1, "明昌");
		add(8, 2, "宜岳");
		add(8, 3, "周金");
		add(8, 4, "孟沈汪和");
		add(9, 0, "柯紀纪柳春");
		add(9, 1, "俊星");
		add(9, 2, "姚俞");
		add(9, 3, "姜信秋");
		add(9, 4, "美");
		add(10, 0, "高家芳");
		add(10, 1, "馬马唐夏");
		add(10, 2, "袁");
		add(10, 3, "徐孫孙秦");
		add(10, 4, "洪");
		add(11, 0, "許许康國国");
		add(11, 1, "張张梁");
		add(11, 2, "胡");
		add(11, 3, "曹崔章");
		add(11, 4, "雪");
		add(12, 0, "邱傑杰");
		add(12, 1, "彭程");
		add(12, 2, "黃黄");
		add(12, 3, "曾");
		add(12, 4, "馮冯傅雲云");
		add(13, 0, "楊杨");
		add(13, 1, "詹");
		add(13, 3, "新");
		add(13, 4, "雷湯汤");
		add(14, 0, "榮荣嘉");
		add(14, 1, "趙赵廖熊");
		add(14, 4, "華华");
		add(15, 1, "劉刘董德");
		add(15, 2, "葉叶歐欧萬万");
		add(16, 1, "陳陈盧卢龍龙");
		add(16, 3, "錢钱");
		add(16, 4, "潘霖");
		add(17, 1, "蔡");
		add(17, 3, "謝谢鍾钟");
		add(17, 2, "陽阳");
		add(17, 4, "韓韩鴻鸿");
		add(18, 0, "魏顏颜簡简");
		add(19, 1, "鄭郑");
		add(19, 2, "龐庞");
		add(20, 1, "羅罗");
		add(22, 0, "蘇苏");
	}

	private void add(int bh, int wx, String chars) {
		libs.add(new MetaLibItem(bh, wx, chars));
	}

	public ArrayList getLibs() {
		return libs;
	}
}

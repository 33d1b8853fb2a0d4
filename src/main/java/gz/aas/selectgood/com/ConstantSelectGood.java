package gz.aas.selectgood.com;

/**
 * Text tables of the good-day selection, addressed by index (ConstantSelectGoodHK fills them).
 */
public interface ConstantSelectGood {
	String[] getSocialActivity();

	String[] getShenSha();
}

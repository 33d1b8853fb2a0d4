package gz.aas.calc8words;

public final class BuildConfig
{
  public static final boolean DEBUG = false;
}

/*
 * String names of activation-report platforms, compared as plain strings.
 */
package demo.def;

/**
 * 激活上报平台
 */
public class PlatformTypeDef {
    public static final String PF_TT = "tt";
    public static final String PF_KS = "ks";
    public static final String PF_GDT = "gdt";
}

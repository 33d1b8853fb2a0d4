/*
 * Collects the results of a name calculation. These are the per-character stroke counts and
 * characters for the surname and given name, with their index arrays, and five derived stroke
 * totals, each with its own index. There is also an OutParm8Words object. Everything is read and
 * written through plain accessors, and array getters and setters pass the arrays themselves rather
 * than copies.
 */
package gz.aas.calcname.com;

import gz.aas.calc8words.com.OutParm8Words;

import java.io.Serializable;

public class OutParmCalcName implements Serializable {
    /**
     * This fixed id of 1L is the version that serialization checks when it reads back a stored
     * object.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This is null until setOutParm8Words is called.
     */
    private OutParm8Words outParm8Words;

    /**
     * Each array has two slots, both 0 by default. Length 2 holds only for these defaults, because
     * the setters store whatever array they are given.
     */
    private int[] bh_lastName = new int[2];
    private int[] bh_firstName = new int[2];
    /**
     * These five totals default to 0, so a total that was never set reads the same as a real 0.
     */
    private int bh_total;
    private int bh_sky;
    private int bh_man;
    private int bh_earth;
    private int bh_outside;
    /**
     * Each slot holds one character. 'N' fills both slots until a name is stored, so a
     * one-character name would leave the second slot as 'N'.
     */
    private char[] firstName = {'N','N'};
    private char[] lastName = {'N','N'};
    /**
     * Each slot starts at -1, which sets an unset entry apart from any non-negative index.
     */
    private int[] wx_firstName = {-1,-1};
    private int[] wx_lastName = {-1,-1};
    /**
     * These indices default to 0, unlike the -1 defaults of the arrays above, so an index that was
     * never set cannot be told apart from a real 0.
     */
    private int bh_total_wx_idx;
    private int bh_sky_wx_idx;
    private int bh_man_wx_idx;
    private int bh_earth_wx_idx;
    private int bh_outside_wx_idx;


    public int getBh_earth() {
        return bh_earth;
    }
    public int getBh_earth_wx_idx() {
        return bh_earth_wx_idx;
    }

    /**
     * Returns the stored array itself, so any write through it changes this object's data.
     */
    public int[] getBh_firstName() {
        return bh_firstName;
    }
    public int[] getBh_lastName() {
        return bh_lastName;
    }
    public int getBh_man() {
        return bh_man;
    }
    public int getBh_man_wx_idx() {
        return bh_man_wx_idx;
    }
    public int getBh_outside() {
        return bh_outside;
    }
    public int getBh_outside_wx_idx() {
        return bh_outside_wx_idx;
    }
    public int getBh_sky() {
        return bh_sky;
    }
    public int getBh_sky_wx_idx() {
        return bh_sky_wx_idx;
    }
    public int getBh_total() {
        return bh_total;
    }
    public int getBh_total_wx_idx() {
        return bh_total_wx_idx;
    }
    public char[] getFirstName() {
        return firstName;
    }
    public char[] getLastName() {
        return lastName;
    }
    public OutParm8Words getOutParm8Words() {
        return outParm8Words;
    }
    public int[] getWx_firstName() {
        return wx_firstName;
    }
    public int[] getWx_lastName() {
        return wx_lastName;
    }
    public void setBh_earth(int bh_earth) {
        this.bh_earth = bh_earth;
    }
    public void setBh_earth_wx_idx(int bh_earth_wx_idx) {
        this.bh_earth_wx_idx = bh_earth_wx_idx;
    }
    /**
     * Keeps a reference to the caller's array rather than a copy, so later changes the caller
     * makes to it show up here too.
     */
    public void setBh_firstName(int[] bh_firstName) {
        this.bh_firstName = bh_firstName;
    }
    public void setBh_lastName(int[] bh_lastName) {
        this.bh_lastName = bh_lastName;
    }
    public void setBh_man(int bh_man) {
        this.bh_man = bh_man;
    }
    public void setBh_man_wx_idx(int bh_man_wx_idx) {
        this.bh_man_wx_idx = bh_man_wx_idx;
    }
    public void setBh_outside(int bh_outside) {
        this.bh_outside = bh_outside;
    }
    public void setBh_outside_wx_idx(int bh_outside_wx_idx) {
        this.bh_outside_wx_idx = bh_outside_wx_idx;
    }
    public void setBh_sky(int bh_sky) {
        this.bh_sky = bh_sky;
    }
    public void setBh_sky_wx_idx(int bh_sky_wx_idx) {
        this.bh_sky_wx_idx = bh_sky_wx_idx;
    }
    public void setBh_total(int bh_total) {
        this.bh_total = bh_total;
    }
    public void setBh_total_wx_idx(int bh_total_wx_idx) {
        this.bh_total_wx_idx = bh_total_wx_idx;
    }
    /**
     * Replaces the 'N' default. The new array may have a length other than 2.
     */
    public void setFirstName(char[] firstName) {
        this.firstName = firstName;
    }
    public void setLastName(char[] lastName) {
        this.lastName = lastName;
    }
    public void setOutParm8Words(OutParm8Words outParm8Words) {
        this.outParm8Words = outParm8Words;
    }
    /**
     * Replaces the -1 defaults with the caller's own array, without copying it.
     */
    public void setWx_firstName(int[] wx_firstName) {
        this.wx_firstName = wx_firstName;
    }
    public void setWx_lastName(int[] wx_lastName) {
        this.wx_lastName = wx_lastName;
    }
}

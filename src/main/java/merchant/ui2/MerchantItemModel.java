package merchant.ui2;

/**
 * One row of a select list: its label, its text, an optional tip shown while it is selected, and
 * whether it is selected.
 */
public class MerchantItemModel {

    public String label;

    public String subtitle;

    public String tip;

    public boolean selected;
}

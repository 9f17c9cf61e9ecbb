/*
 * Wrapper binding the JSON key contractors to a list of Contractor objects.
 */
package contractor;

import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ContractorList {
    @JsonField("contractors")
    public List<Contractor> contractors;

}

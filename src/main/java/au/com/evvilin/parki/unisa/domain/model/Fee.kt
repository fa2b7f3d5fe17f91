/*
 * Fee data from the API. The amount and calculatedDuration are BigDecimal, so decimal values are
 * not rounded the way floating point would round them. The expiryDateTime needs the mapper's
 * JodaModule. Unknown keys and missing keys are both tolerated.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Fee constructor(
    @JsonProperty("amount")
    var amount: BigDecimal?,
    @JsonProperty("expiryDateTime")
    var expiryDateTime: DateTime?,
    @JsonProperty("calculatedDuration")
    var calculatedDuration: BigDecimal?,
    @JsonProperty("currencyCode")
    var currencyCode: String?
) : Model, Parcelable

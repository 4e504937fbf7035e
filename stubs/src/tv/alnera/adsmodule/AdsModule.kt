// Stand-in for the ads module library (tv.alnera.adsmodule): the module object the EPG layer is
// built with, holding the API request headers and the API domain it would query.
package tv.alnera.adsmodule

class AdsModule(
    val headers: Map<String, String>,
    val apiDomain: String,
)

/*
 * Supplies strings from native code: each external method here is bound through JNI to a function
 * in the "development" shared library, which the companion's initializer loads once, when the
 * class is first initialized.
 */
package com.velrovan.serbianbible.Utils

class Development {
    /**
     * Unless the native side registers them explicitly, JNI finds each function by a symbol built
     * from package, class and method name, so renaming or moving any of these breaks its binding.
     */
    external fun getcommentrybibleUrl () : String

    external fun getFeedbackUrl() : String

    external fun getBiblePrivacyPolicy(): String

    external fun getGuranPrivacyPolicy(): String

    external fun getGuranTermsCondition(): String

    external fun getBibleTermsCondition(): String

    external fun getFontUrl(): String

    external fun getTalktoSupport(): String

    external fun getAdsManager(): String

    external fun getFAQUrl() : String

    external fun getMailId(): String

    external fun getskyraanappsApi() : String

    external fun getSoicalLoginURL() : String

    external fun getReadingPlanUrl() : String

    external fun getReadingPlanUrlplanDetailsbyPlanId() : String

    external fun getVelrovanWebsite() : String

    external fun getOlyBible() : String

    external fun getMusicUrl() : String

    external fun getShareUrl() : String

    external fun getDontationUrl() : String

    external fun getDontationDashboardUrl() : String

    external fun getPasswordDB() : String

    external fun getDevloperUrl() : String

    external fun getZIPPasswordl() : String

    external fun getDPPaaword() : String

    external fun getDevelopmentOlyBible() : String

    external fun getsurvayUrl() : String

    external fun getfreshergateApi() : String

    external fun getLiveUrl() : String

    external fun getfeedbackLink() : String

    external fun nearByChurchApi() : String


    companion object {

        /**
         * Runs once, on first use of the class, before any external method can be called.
         */
        init {
            try {
                System.loadLibrary("development")

            } catch (e : UnsatisfiedLinkError) {
                // The failure is only printed, so initialization still completes, and every
                // external call then throws UnsatisfiedLinkError instead.
                e.printStackTrace()
            }

        }
    }
}

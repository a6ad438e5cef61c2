/*
 * Reads the anti-addiction "certification" value from the reply's data into an int that stays 0
 * when absent or unparsed.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

//防沉迷实名认证
public class CertificationResult extends BaseResult {
    @Property(name = "certification")
    private int certification = 0;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected CertificationResult typed() {
        return this;
    }

    public int getCertification() {
        return certification;
    }

    public CertificationResult setCertification(int certification) {
        this.certification = certification;
        return typed();
    }

    @Override
    public String toString() {
        // The printed label for certification is identityCode.
        return super.toString() + " {identityCode='" + certification + "'}";
    }
}

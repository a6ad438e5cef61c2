/*
 * Wraps another CipherAlgorithm and forwards encrypt and decrypt to it, so subclasses can add
 * handling around a chosen algorithm.
 */
package com.talvavia.sdk.witgame.common.crypto;

public abstract class CipherDecorator implements CipherAlgorithm {
    /**
     * Being private, this constructor is unreachable from subclasses, so every subclass must pass
     * a wrapped algorithm.
     */
    private CipherDecorator() {
        // EMPTY
    }

    public CipherDecorator(CipherAlgorithm algorithm) {

        if (algorithm == null) {
            throw new NullPointerException("algorithm is null");
        }

        this.algorithm = algorithm;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return this.algorithm.encrypt(data);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return this.algorithm.decrypt(data);
    }

    protected CipherAlgorithm algorithm;
}

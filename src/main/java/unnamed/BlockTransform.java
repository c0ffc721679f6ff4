/*
 * A single-method contract, so circuit steps can be held and called interchangeably through one
 * type.
 */
package unnamed;

/**
 * One fixed step of a bitsliced circuit over a shared CipherState. The byte arrays are part of the
 * common signature; the implementations work on the state's words only.
 */
interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}

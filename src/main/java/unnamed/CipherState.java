/*
 * Holds only fields: no methods and no constructor other than the default one. What each word
 * means lies entirely in the circuits that read and write it by name. The class is final and
 * package-private, so only code in this package can build or touch one.
 */
package unnamed;

/**
 * The shared words of the bitsliced circuits (BitsliceRound, BitsliceRound2, BitsliceSbox,
 * BitslicePermutation, SboxRound, StateTransform). Each word holds one bit of many independent
 * instances, one instance per bit position; the circuits read and overwrite them in place.
 */
final class CipherState {
    /**
     * Separate named int fields rather than an array, so each circuit addresses its words
     * directly. An int has 32 bits, so every word carries 32 instances side by side.
     */
    int A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj, aK, ak;
    int aL, al, aM, am, aN, an, aO, ao, aP, ap, aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV, av, aW, aw;
    int aX, ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc, bD, bd, bE, be, bF, bf, bG, bg, bH, bh;
    int bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn, bO, bo, bP, bp, bQ, bq, bR, br, bS, bs, bT, bt;
    int bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz, C, c, cA, ca, cB, cb, cC, cc, cD, cd, cE, ce;
    int cF, cf, cG, cg, cH, ch, cI, ci, cJ, cj, cK, ck, cL, cl, cM, cm, cn, co, cp, cq, cr, cs, ct, cu;
    int cv, cw, cx, cy, cz, D, d, E, e, F, f, G, g, H, h, I, i, J, j, K, k, L, l, M, m, N, n, O, o, P;
    int p, Q, q, R, r, S, s, T, t, U, u, V, v, W, w, w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11;
    int w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30;
    int w31, w32, w33, w34, w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w49;
    int w50, w51, w52, w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68;
    int w69, w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w85, w86, w87, w88;
    int w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106;
    int w107, w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122;
    int w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134, w135, w136, w137, w138;
    int w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154;
    int w155, w156, w157, w158, w159, w160, w161, w162, w163, w164, w165, w166, w167, w168, w169, w170;
    int w171, w172, w173, w174, w175, w176, w177, w178, w179, w180, w181, w182, w183, w184, w185, w186;
    int w187, w188, X, x, Y, y, Z, z;
}

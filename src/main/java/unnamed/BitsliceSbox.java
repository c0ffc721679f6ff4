/*
 * Evaluates one fixed boolean circuit over the words of a shared CipherState. Each statement
 * assigns a bitwise AND, OR, XOR or NOT combination of state words to a state word, so every bit
 * position is an independent lane and no bit moves between positions. processBlock runs the
 * circuit as one straight sequence with no branches or loops, and the statement order carries the
 * data flow because words are reused for intermediate values once their last reader has run. The
 * circuit works in stages: a word such as w121, w9, w29, w61, w12 or w35 is updated by XOR with a
 * freshly built term, and its new value then acts as a lane selector for the stage that follows.
 * Whatever the words hold on return is what the next call starts from, unless other code changes
 * them in between.
 */
package unnamed;

/**
 * Bitsliced boolean circuit step that updates the words of the shared cipher state in place.
 * The block arguments are not read or written here.
 */
final class BitsliceSbox implements BlockTransform {

    /**
     * Held by reference. final fixes only the reference, so every call rewrites the words inside
     * it, and any other holder of the same object sees those changes.
     */
    final CipherState state;

    /**
     * Stores the reference without a null check. With a null state, construction succeeds and the
     * first field access in processBlock throws NullPointerException.
     */
    BitsliceSbox(final CipherState state) {
        this.state = state;
    }

    /**
     * Runs the whole circuit once per call with no early exit, so the same words are touched on
     * every call. Each step reads values left by earlier steps, so statements cannot be reordered
     * without changing the result.
     */
    @Override
    public void processBlock(byte[] in, byte[] out) {
        // Java binds & tighter than ^, so this is (w67 & ~w34) ^ w139. Lane trace with w67=0,
        // w34=0, w139=1: (0 & 1) ^ 1 = 1, whereas w67 & (~w34 ^ w139) would give 0. All three
        // words still hold their values from entry here.
        state.w67 = state.w67 & ~state.w34 ^ state.w139;

        // Each step rewrites its target from its own previous value. The XOR into w45 folds the
        // result into that word rather than replacing it, and w43 and w30 are updated the same way
        // just below.
        state.w67 = state.w105 | state.w67;
        state.w67 = state.w69 ^ state.w67;
        state.w64 = state.w67 ^ state.w64;
        state.w45 = state.w64 ^ state.w45;
        // w114 is built as (((w2 | w114) ^ w94) | w34) ^ w152 and carried through w96 into w43. w2
        // and w34 are read with their entry values, because both are rewritten only much later in
        // the call.
        state.w114 = state.w2 | state.w114;
        state.w114 = state.w94 ^ state.w114;
        state.w114 = state.w114 | state.w34;
        state.w114 = state.w152 ^ state.w114;
        state.w96 = state.w114 ^ state.w96;
        state.w96 = state.w10 & state.w96;
        state.w96 = state.w141 ^ state.w96;
        state.w43 = state.w96 ^ state.w43;
        // w78 is folded into w30, and the new w30 is the main selector for the following stage.
        // w78 and w116 are overwritten immediately afterwards, so their old values survive only
        // through w30.
        state.w78 = state.w116 ^ state.w78;
        state.w30 = state.w78 ^ state.w30;

        // With w78 = w30 & w0, the later w152 = w0 & ~w78 reduces per lane to w0 & ~w30. For
        // w30=1, w0=1 it gives 1 & ~1 = 0; for w30=0, w0=1 it gives 1.
        state.w78 = state.w30 & state.w0;
        state.w116 = state.w62 & ~state.w78;
        // w96 and w141 start from the same product w62 & w78. w141 is then narrowed by w54, while
        // w96 keeps the product until it is XORed with w18 further down.
        state.w96 = state.w62 & state.w78;
        state.w141 = state.w62 & state.w78;
        state.w141 = state.w54 & ~state.w141;
        state.w114 = state.w54 & state.w78;
        state.w152 = state.w0 & ~state.w78;
        // Several words copy w62 & ~w152 while w152 still holds w0 & ~w30. The last statement of
        // this run overwrites w152 with that same product, so every read of the earlier w152 must
        // come first.
        state.w94 = state.w62 & ~state.w152;
        state.w64 = state.w62 & ~state.w152;
        state.w64 = state.w30 ^ state.w64;
        state.w67 = state.w62 & ~state.w152;
        state.w67 = state.w78 ^ state.w67;
        state.w67 = state.w67 | state.w54;
        state.w152 = state.w62 & ~state.w152;

        // w160, w163, w108 and w59 are read with their entry values and combined with w30 and w38.
        // w139 is then masked by ~w6, so in lanes where w6 is 1 w139 ends up equal to w69.
        state.w69 = state.w30 | state.w160;
        state.w69 = state.w163 ^ state.w69;
        state.w69 ^= state.w38;
        state.w139 = state.w108 & ~state.w30;
        state.w139 = state.w139 & state.w38;
        state.w139 = state.w163 ^ state.w139;

        state.w139 = state.w139 & ~state.w6;
        state.w139 = state.w69 ^ state.w139;
        state.w69 = state.w160 & ~state.w30;
        state.w69 = state.w59 ^ state.w69;
        state.w69 = state.w69 & state.w38;
        // w97 is reused three times in this stage: as w30 | w0, then as w116 ^ w54, then as w30 ^
        // w0. Each reader must be matched to the assignment just before it.
        state.w97 = state.w30 | state.w0;
        state.w87 = state.w62 & ~state.w97;
        state.w87 = state.w97 ^ state.w87;
        state.w87 = state.w54 & ~state.w87;
        state.w111 = state.w62 & state.w97;
        state.w111 = state.w30 ^ state.w111;
        state.w114 = state.w111 ^ state.w114;
        state.w114 = state.w38 | state.w114;
        state.w111 = state.w54 & state.w111;
        state.w162 = state.w97 | state.w54;
        state.w116 = state.w97 ^ state.w116;
        state.w97 = state.w116 ^ state.w54;
        // w18 = w30 & ~w0 is the mirror of w147 = w0 & ~w30, computed further down. In a lane with
        // w30=1, w0=0, w18 is 1 and w147 is 0; both are 0 wherever w30 equals w0.
        state.w18 = state.w30 & ~state.w0;
        state.w152 = state.w18 ^ state.w152;
        state.w152 = state.w152 & ~state.w54;
        state.w152 = state.w153 ^ state.w152;
        state.w130 = state.w18 ^ state.w62;
        state.w111 = state.w130 ^ state.w111;
        state.w130 = state.w18 & ~state.w54;
        state.w130 = state.w116 ^ state.w130;
        state.w130 = state.w38 | state.w130;
        state.w96 = state.w18 ^ state.w96;
        state.w116 = state.w62 & state.w18;
        state.w116 = state.w78 ^ state.w116;
        state.w116 = state.w54 & ~state.w116;
        state.w116 = state.w96 ^ state.w116;
        state.w116 = state.w116 & ~state.w38;
        state.w116 = state.w97 ^ state.w116;
        state.w18 = state.w62 & state.w18;
        state.w97 = state.w30 ^ state.w0;
        state.w18 = state.w97 ^ state.w18;
        state.w67 = state.w18 ^ state.w67;
        state.w67 = state.w67 & ~state.w38;
        state.w96 = state.w62 & state.w97;
        state.w96 = state.w78 ^ state.w96;
        state.w99 = state.w62 & ~state.w97;
        state.w99 = state.w78 ^ state.w99;
        // The first two steps reduce to w60 & w30: w60 ^ (w60 & ~w30) is 0 when w60=1, w30=0, and
        // 1 when both are 1. After the masks by w38 and ~w6, w78 ends as w14 & ~w78. It then stays
        // untouched until it is XORed with w94 just before w29 is updated.
        state.w78 = state.w60 & ~state.w30;
        state.w78 = state.w60 ^ state.w78;
        state.w78 = state.w78 & state.w38;
        state.w78 = state.w30 ^ state.w78;
        state.w78 = state.w78 & ~state.w6;
        state.w78 = state.w30 ^ state.w78;
        state.w78 = state.w14 & ~state.w78;
        state.w147 = state.w0 & ~state.w30;

        // w144 starts as w62 & w147. Since w147 is w0 & ~w30, this is 1 only in lanes where w62
        // and w0 are 1 and w30 is 0.
        state.w144 = state.w62 & state.w147;
        state.w66 = state.w54 & ~state.w144;
        state.w66 = state.w64 ^ state.w66;
        state.w66 = state.w38 | state.w66;
        state.w66 = state.w111 ^ state.w66;
        state.w144 = state.w54 & state.w144;
        state.w144 = state.w99 ^ state.w144;
        // w99 is set from w62 & w147 twice, each time combined with a different word. Each earlier
        // value has already been consumed, by w144 and then by w141, before the rewrite.
        state.w99 = state.w62 & state.w147;
        state.w99 = state.w97 ^ state.w99;
        state.w141 = state.w99 ^ state.w141;
        state.w141 = state.w38 | state.w141;
        state.w99 = state.w62 & state.w147;
        state.w99 = state.w147 ^ state.w99;
        state.w99 = state.w54 & state.w99;
        state.w99 = state.w18 ^ state.w99;
        state.w130 = state.w99 ^ state.w130;
        // w46 gates the term that is XORed into w121, so in lanes where w46 is 0 the added term is
        // w66 alone. The new w121 then feeds the updates of w161, w76 and w130 right after.
        state.w130 = state.w46 & state.w130;
        state.w130 = state.w66 ^ state.w130;
        state.w121 = state.w130 ^ state.w121;
        state.w161 = state.w121 | state.w161;
        // This clears w76 in every lane where the new w121 is 1. w130 is then overwritten with
        // w121 | w157, so the value just folded into w121 is no longer held in w130.
        state.w76 = state.w76 & ~state.w121;
        state.w130 = state.w121 | state.w157;

        // A second result is built like w121: a term over w54, w147, w153, w38, w144 and w116 is
        // inverted, masked by w46 and XORed into w9. The new w9 then drives the following stage
        // together with w134, w115 and w89.
        state.w66 = state.w54 & state.w147;
        state.w66 = state.w153 ^ state.w66;
        state.w66 = state.w66 & ~state.w38;
        state.w66 = state.w144 ^ state.w66;
        state.w66 = state.w46 & ~state.w66;
        state.w66 = state.w116 ^ state.w66;
        state.w9 = state.w66 ^ state.w9;
        state.w66 = state.w9 & state.w134;
        state.w116 = state.w66 & ~state.w115;
        state.w144 = state.w66 & ~state.w115;
        state.w137 = state.w66 ^ state.w137;
        state.w66 = state.w9 & ~state.w134;
        // These two steps give w66 & w115, because w66 ^ (w66 & ~w115) keeps only lanes where w115
        // is 1. For example, w66=1, w115=1 gives 1 ^ 0 = 1, while w115=0 gives 1 ^ 1 = 0.
        state.w153 = state.w66 & ~state.w115;
        state.w153 = state.w66 ^ state.w153;
        state.w99 = state.w66 ^ state.w115;
        // w99 = w66 ^ w115 is split by w89: w18 keeps the lanes where w89 is 0, and w97 keeps
        // those where w89 is 1 before it is mixed with w137.
        state.w18 = state.w89 & ~state.w99;
        state.w97 = state.w89 & state.w99;
        state.w97 = state.w137 ^ state.w97;
        state.w66 = state.w66 & state.w89;
        state.w66 = state.w153 ^ state.w66;
        // From here w153 holds w134 ^ w9. w137 and w151 are derived from it before w137 later
        // absorbs w144.
        state.w153 = state.w134 ^ state.w9;
        state.w137 = state.w153 & ~state.w89;
        state.w151 = state.w153 ^ state.w151;
        state.w111 = state.w89 & state.w151;
        state.w64 = state.w89 & ~state.w151;
        state.w64 = state.w9 ^ state.w64;

        // w124 = (w134 | w9) & ~w9 reduces to w134 & ~w9. With w134=1, w9=0 it is 1; with w9=1 it
        // is 0 whatever w134 is. w74 keeps the OR for later steps.
        state.w74 = state.w134 | state.w9;
        state.w124 = state.w74 & ~state.w9;

        state.w143 = state.w89 | state.w124;
        state.w143 = state.w99 ^ state.w143;

        // w164 takes in the new w124. Both w124 and w164 then take w164 & w89, with w124 also
        // XORed with w9. Finally w164 is folded with w116, which has just absorbed w74.
        state.w164 = state.w124 ^ state.w164;
        state.w124 = state.w164 & state.w89;
        state.w124 = state.w9 ^ state.w124;
        state.w164 = state.w164 & state.w89;
        state.w116 = state.w74 ^ state.w116;
        state.w164 = state.w116 ^ state.w164;

        state.w86 = state.w74 ^ state.w86;
        state.w86 = state.w86 & ~state.w89;
        // w116 starts a new term here, because its previous value was already consumed by w164. It
        // begins as w9 & ~w115, is mixed with w134, masked by ~w89 and folded with w151.
        state.w116 = state.w9 & ~state.w115;

        state.w116 = state.w134 ^ state.w116;
        state.w116 = state.w116 & ~state.w89;
        state.w116 = state.w151 ^ state.w116;
        // w151 is reused as w134 & ~w9 after its earlier content went into w116 on the previous
        // step. It feeds w144, w18, w111 and w137, and is then folded into w158.
        state.w151 = state.w134 & ~state.w9;
        state.w144 = state.w151 ^ state.w144;
        state.w18 = state.w144 ^ state.w18;
        state.w144 = state.w151 & ~state.w115;
        state.w144 = state.w74 ^ state.w144;
        state.w111 = state.w144 ^ state.w111;
        state.w137 = state.w144 ^ state.w137;
        state.w151 = state.w151 & ~state.w115;
        state.w151 = state.w9 ^ state.w151;
        state.w158 = state.w151 ^ state.w158;
        // w151 is rebuilt as (w89 | (w9 ^ w115)) ^ w153. In lanes where w89 is 1 it equals ~w153;
        // elsewhere it equals w9 ^ w115 ^ w153.
        state.w151 = state.w9 ^ state.w115;
        state.w151 = state.w89 | state.w151;
        state.w151 = state.w153 ^ state.w151;
        // This run returns to the inputs of the first w30 stage. w94 and w67 finish terms started
        // there, and w96 collects a chain masked by w38, w6 and w14 and then mixed with w139.
        state.w94 = state.w147 ^ state.w94;
        state.w94 = state.w54 & state.w94;
        state.w94 = state.w96 ^ state.w94;
        state.w67 = state.w94 ^ state.w67;
        // w126 is read with its entry value and then reused at once as w60 & ~w30. w94 ends as w6
        // | w94, so it is 1 in every lane where w6 is 1.
        state.w94 = state.w126 ^ state.w30;
        state.w94 = state.w94 & ~state.w38;
        state.w94 = state.w126 ^ state.w94;
        state.w94 = state.w6 | state.w94;
        state.w126 = state.w60 & ~state.w30;
        state.w65 = state.w126 ^ state.w65;
        state.w65 = state.w6 | state.w65;
        state.w96 = state.w126 & state.w38;
        state.w96 = state.w163 ^ state.w96;
        state.w96 = state.w6 | state.w96;
        state.w96 = state.w126 ^ state.w96;
        state.w96 = state.w14 & state.w96;
        state.w96 = state.w139 ^ state.w96;

        // The new w96 selects the long run that follows. w164, w158, w124, w18, w64, w111 and w86
        // are each combined with w96 or its complement, and w41, w57 and w3 join it to build w137,
        // w126, w163, w131, w150, w155 and w106.
        state.w96 = state.w96 ^ state.w33;
        // Where w96 is 1, the first step clears w164, so w164 becomes w137. Where w96 is 0, w164
        // becomes w164 ^ w137. w137 is read here before it is rebuilt on the next line.
        state.w164 = state.w164 & ~state.w96;
        state.w164 = state.w137 ^ state.w164;
        // w139 takes w57 & w137 while w137 is still w96 & ~w41. Only then does w137 absorb w57 and
        // pass into w13, so w139 sees the unmixed value.
        state.w137 = state.w96 & ~state.w41;
        state.w139 = state.w57 & state.w137;
        state.w137 = state.w137 ^ state.w57;
        state.w13 = state.w137 ^ state.w13;
        state.w158 = state.w158 | state.w96;
        // w137 is rebuilt as w41 | w96, so w128 = w137 & ~w96 a few steps later reduces to w41 &
        // ~w96. For w41=1, w96=0 it is 1; wherever w96 is 1 it is 0. w147 is reused here as w57 &
        // ~w137 and no longer holds w0 & ~w30.
        state.w137 = state.w41 | state.w96;
        state.w126 = state.w57 & ~state.w137;
        state.w126 = state.w96 ^ state.w126;
        state.w126 = state.w126 & state.w3;
        state.w163 = state.w57 & state.w137;
        state.w147 = state.w57 & ~state.w137;
        state.w153 = state.w3 & ~state.w147;
        state.w153 = state.w128 ^ state.w153;
        state.w128 = state.w137 & ~state.w96;
        state.w144 = state.w137 ^ state.w57;
        state.w74 = state.w3 | state.w144;
        // w131 is folded with w137 and passed into w126, then rebuilt as w96 & w41. w138 = w96 &
        // ~w131 therefore reduces to w96 & ~w41; for example, w96=1, w41=0 gives 1.
        state.w131 = state.w137 ^ state.w131;
        state.w126 = state.w131 ^ state.w126;
        state.w131 = state.w96 & state.w41;
        state.w99 = state.w3 | state.w131;
        state.w100 = state.w131 ^ state.w57;
        state.w100 = state.w100 ^ state.w3;
        state.w138 = state.w96 & ~state.w131;
        state.w139 = state.w138 ^ state.w139;
        state.w72 = state.w138 ^ state.w72;
        state.w72 = state.w3 | state.w72;
        state.w72 = state.w57 ^ state.w72;
        state.w150 = state.w138 ^ state.w150;
        state.w138 = state.w3 & ~state.w150;
        // w106 = w41 ^ w96 is 1 wherever exactly one of the two is 1, which is the union of w138
        // and w128. It feeds w163, w155 and w150, then is rewritten in a chain where each step
        // reads the one before.
        state.w106 = state.w41 ^ state.w96;
        state.w163 = state.w106 ^ state.w163;
        state.w163 = state.w3 | state.w163;
        state.w155 = state.w57 & state.w106;
        state.w155 = state.w131 ^ state.w155;
        state.w155 = state.w155 & ~state.w3;
        state.w155 = state.w150 ^ state.w155;
        state.w150 = state.w57 & state.w106;
        state.w150 = state.w128 ^ state.w150;
        state.w150 = state.w3 & ~state.w150;
        state.w106 = state.w57 & ~state.w106;
        state.w106 = state.w137 ^ state.w106;
        state.w106 = state.w3 | state.w106;
        state.w106 = state.w147 ^ state.w106;
        // w79 absorbs w96 and is then XORed into both w163 and w127, so those two words take in
        // the same new w79 term.
        state.w79 = state.w96 ^ state.w79;
        state.w163 = state.w79 ^ state.w163;
        state.w127 = state.w79 ^ state.w127;
        // These steps close terms opened in the w9 stage. Each of w124, w18, w64, w111 and w86 is
        // combined with w96 (as w96 | x or x & ~w96) and then XORed with a partner word, leaving
        // terms that the w63 stage reads later.
        state.w124 = state.w96 | state.w124;
        state.w124 = state.w66 ^ state.w124;
        state.w66 = state.w3 & ~state.w96;
        state.w66 = state.w139 ^ state.w66;

        state.w18 = state.w18 & ~state.w96;
        state.w18 = state.w97 ^ state.w18;

        state.w64 = state.w64 & ~state.w96;
        state.w64 = state.w151 ^ state.w64;
        // w151 = (w57 & ~w96) ^ w96 reduces to w96 | w57. With w96=0 it is w57; with w96=1 it is 0
        // ^ 1 = 1.
        state.w151 = state.w57 & ~state.w96;
        state.w151 = state.w96 ^ state.w151;
        state.w150 = state.w151 ^ state.w150;
        state.w151 = state.w3 | state.w151;
        state.w111 = state.w111 & ~state.w96;
        state.w111 = state.w116 ^ state.w111;

        state.w86 = state.w96 | state.w86;
        state.w86 = state.w143 ^ state.w86;
        // w143 is reused for a new term over ~w30 now that its use in w86 is done. w59, w75 and
        // w160 are each read with their entry values here and only then overwritten, which fixes
        // this order.
        state.w143 = state.w75 & ~state.w30;
        state.w143 = state.w59 ^ state.w143;

        state.w59 = state.w143 & state.w38;
        state.w71 = state.w143 ^ state.w71;
        state.w143 = state.w108 & ~state.w30;
        state.w143 = state.w160 ^ state.w143;
        state.w59 = state.w143 ^ state.w59;
        state.w59 = state.w6 | state.w59;
        state.w75 = state.w75 & ~state.w30;
        state.w75 = state.w108 ^ state.w75;
        state.w75 = state.w75 & state.w38;
        // w160 = w30 ^ w62 is folded into w162 and into w87. These chains end in w141 and in w114;
        // w114 is masked by ~w46, mixed with w67 and XORed into w11.
        state.w160 = state.w30 ^ state.w62;

        state.w162 = state.w160 ^ state.w162;
        state.w141 = state.w162 ^ state.w141;
        state.w87 = state.w160 ^ state.w87;
        state.w114 = state.w87 ^ state.w114;
        state.w114 = state.w46 & ~state.w114;
        state.w114 = state.w67 ^ state.w114;
        state.w11 = state.w114 ^ state.w11;
        // w30 | w60 is computed twice, once into w114 and once into w75, because each copy is
        // mixed with a different word (w92, then w22) before it is consumed.
        state.w114 = state.w30 | state.w60;
        state.w114 = state.w92 ^ state.w114;
        state.w69 = state.w114 ^ state.w69;
        state.w75 = state.w114 ^ state.w75;
        state.w59 = state.w75 ^ state.w59;
        state.w75 = state.w30 | state.w60;
        state.w75 = state.w22 ^ state.w75;
        state.w75 = state.w75 & ~state.w38;
        state.w75 = state.w6 | state.w75;
        state.w75 = state.w69 ^ state.w75;

        // w75 = w14 & ~w75 stays unread and unwritten from here until the w55 update folds it with
        // w108. Steps in between must not reuse w75.
        state.w75 = state.w14 & ~state.w75;
        state.w69 = state.w30 | state.w108;
        state.w69 = state.w38 & state.w69;
        state.w69 = state.w143 ^ state.w69;
        state.w94 = state.w69 ^ state.w94;

        // w29 absorbs w94 ^ w78, where w78 is the term held since the first w30 stage. w78 is then
        // reused at once as w45 ^ w29, so that earlier term survives only inside w29.
        state.w78 = state.w94 ^ state.w78;
        state.w29 = state.w78 ^ state.w29;
        state.w78 = state.w45 ^ state.w29;

        // w95 and w145 each take a value built with w29 and are split by w121 into x & ~w121 and
        // w121 & ~x. The parts end in separate words: w73 in w34, w95 in w149, w85 in w62 and w145
        // in w52.
        state.w95 = state.w29 | state.w95;
        state.w95 = state.w73 ^ state.w95;
        state.w73 = state.w95 & ~state.w121;
        state.w95 = state.w121 & ~state.w95;
        state.w113 = state.w113 & ~state.w29;
        state.w113 = state.w110 ^ state.w113;
        state.w73 = state.w113 ^ state.w73;
        state.w34 = state.w73 ^ state.w34;
        state.w95 = state.w113 ^ state.w95;
        state.w149 = state.w95 ^ state.w149;
        state.w145 = state.w145 & ~state.w29;
        state.w145 = state.w85 ^ state.w145;
        state.w85 = state.w145 & ~state.w121;
        state.w145 = state.w121 & ~state.w145;
        // These steps prepare combinations of w29 and w45 for the w53 stage: w110 = w45 & w29, w94
        // = w29 & ~w45, w143 = w45 & ~w29 and w145 = w29 & ~w45. For w29=1, w45=0, w94 and w145
        // are 1 and the other two are 0.
        state.w95 = state.w45 & ~state.w29;
        state.w113 = state.w95 & ~state.w37;
        state.w73 = state.w95 & ~state.w37;
        state.w110 = state.w45 & state.w29;
        state.w94 = state.w29 & ~state.w110;
        state.w69 = state.w37 | state.w94;
        state.w143 = state.w29 | state.w45;
        state.w143 = state.w143 & ~state.w29;
        state.w107 = state.w29 | state.w107;
        state.w107 = state.w120 ^ state.w107;
        state.w85 = state.w107 ^ state.w85;
        state.w62 = state.w85 ^ state.w62;
        state.w145 = state.w107 ^ state.w145;
        state.w52 = state.w145 ^ state.w52;
        state.w145 = state.w29 & ~state.w45;
        // w122 and w68 are read with their entry values, folded with w30, masked by ~w38, gated by
        // w46 and joined with w141 before the XOR into w61. The new w61 selects the following
        // stage together with w15, w31, w23 and w7.
        state.w122 = state.w30 ^ state.w122;
        state.w68 = state.w122 ^ state.w68;
        state.w68 = state.w68 & ~state.w38;
        state.w68 = state.w152 ^ state.w68;
        state.w68 = state.w46 & state.w68;
        state.w68 = state.w141 ^ state.w68;
        state.w61 = state.w68 ^ state.w61;
        state.w68 = state.w31 | state.w61;
        state.w141 = state.w15 & ~state.w61;
        state.w152 = state.w15 & ~state.w61;
        state.w122 = state.w15 & state.w61;
        state.w122 = state.w31 & ~state.w122;
        state.w133 = state.w61 ^ state.w133;
        // With w107 = w61 & ~w23, w120 = w61 & ~w107 reduces to w61 & w23, the same value w67
        // takes a few steps later. For w61=1, w23=1, w107 is 0 and w120 is 1; with w23=0 the
        // values swap.
        state.w107 = state.w61 & ~state.w23;
        state.w85 = state.w15 & state.w107;
        state.w120 = state.w61 & ~state.w107;
        state.w114 = state.w31 & ~state.w120;
        state.w92 = state.w15 & ~state.w107;
        state.w92 = state.w107 ^ state.w92;
        state.w67 = state.w61 & state.w23;
        state.w87 = state.w67 ^ state.w15;
        state.w68 = state.w87 ^ state.w68;
        state.w87 = state.w87 & state.w31;
        // Several words are set to w15 & w61 or w15 & ~w61 in turn. Each copy is consumed by a
        // different XOR before the word is reset.
        state.w160 = state.w15 & state.w61;
        state.w162 = state.w15 & ~state.w61;
        state.w162 = state.w162 & state.w31;
        state.w162 = state.w140 ^ state.w162;
        state.w162 = state.w7 & ~state.w162;
        state.w140 = state.w15 & ~state.w61;
        state.w140 = state.w107 ^ state.w140;
        state.w107 = state.w15 & state.w61;
        state.w107 = state.w67 ^ state.w107;
        state.w116 = state.w107 & state.w31;
        // w107 ^ (w107 & ~w31) reduces to w107 & w31. For example, w107=1, w31=1 gives 1 ^ 0 = 1,
        // and w31=0 gives 1 ^ 1 = 0. The result is gated by w7 and then forced to 1 where w39 is
        // 1.
        state.w97 = state.w107 & ~state.w31;
        state.w97 = state.w107 ^ state.w97;
        state.w97 = state.w7 & state.w97;
        state.w97 = state.w39 | state.w97;
        state.w107 = state.w15 & state.w61;
        state.w139 = state.w15 & ~state.w61;
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w139 & state.w31;
        state.w139 = state.w133 ^ state.w139;
        state.w139 = state.w7 & state.w139;
        // w133 is reused as w23 ^ w61 after its earlier value was folded into w139. It seeds w107,
        // w67, w141 and w87 below.
        state.w133 = state.w23 ^ state.w61;
        state.w107 = state.w133 ^ state.w107;
        state.w107 = state.w107 & ~state.w31;
        state.w107 = state.w140 ^ state.w107;
        state.w67 = state.w15 & ~state.w133;
        state.w67 = state.w67 & state.w31;
        state.w141 = state.w133 ^ state.w141;
        state.w116 = state.w141 ^ state.w116;
        state.w116 = state.w7 & state.w116;
        state.w116 = state.w68 ^ state.w116;
        state.w87 = state.w133 ^ state.w87;
        // w136 absorbs w87 and is not read again until it is mixed into w122. w87 is reused at
        // once as w61 & ~w110, which it keeps until the w53 stage reads it.
        state.w136 = state.w87 ^ state.w136;
        state.w87 = state.w61 & ~state.w110;
        // From here w133 holds w23 & ~w61. It feeds w68, w152, w139 and the w85 chain below.
        state.w133 = state.w23 & ~state.w61;
        state.w68 = state.w31 & ~state.w133;
        state.w68 = state.w140 ^ state.w68;
        state.w68 = state.w7 & state.w68;
        state.w152 = state.w133 ^ state.w152;
        state.w140 = state.w31 & ~state.w152;
        state.w140 = state.w120 ^ state.w140;
        state.w68 = state.w140 ^ state.w68;
        // The w68 term is masked by ~w39 and combined with w116 before the XOR into w50, so in
        // lanes where w39 is 1 only w116 reaches w50.
        state.w68 = state.w68 & ~state.w39;
        state.w68 = state.w116 ^ state.w68;
        state.w50 = state.w68 ^ state.w50;
        state.w152 = state.w31 & ~state.w152;
        state.w152 = state.w92 ^ state.w152;
        state.w162 = state.w152 ^ state.w162;
        // w152 = w133 | w61 equals w23 | w61 per lane, because w133 is w23 & ~w61. It feeds both
        // the w160/w122 chain and the w85 chain.
        state.w152 = state.w133 | state.w61;
        state.w160 = state.w152 ^ state.w160;
        state.w122 = state.w160 ^ state.w122;
        state.w122 = state.w7 & state.w122;
        state.w122 = state.w114 ^ state.w122;

        // w122 is forced to 1 where w39 is 1, then mixed with w136 and with w28. It stays in w122
        // and is read again after w60 and w6 are updated.
        state.w122 = state.w122 | state.w39;
        state.w122 = state.w136 ^ state.w122;
        state.w122 = state.w122 ^ state.w28;

        state.w85 = state.w152 ^ state.w85;
        state.w67 = state.w85 ^ state.w67;
        // w139 collects the w85/w67 chain, is masked by ~w39, mixed with w162 and XORed into w54.
        // After that, w139 is reused for the term that, together with w97, is XORed into w32.
        state.w139 = state.w67 ^ state.w139;

        state.w139 = state.w139 & ~state.w39;
        state.w139 = state.w162 ^ state.w139;
        state.w54 = state.w139 ^ state.w54;
        state.w139 = state.w15 & state.w133;
        state.w139 = state.w133 ^ state.w139;
        state.w139 = state.w7 & ~state.w139;
        state.w139 = state.w107 ^ state.w139;
        state.w97 = state.w139 ^ state.w97;
        state.w32 = state.w97 ^ state.w32;
        // w108 still holds its entry value for every read up to here and is only now rewritten.
        // The chain ends in w55; w48 then keeps only lanes where w55 is 0, and w91 becomes w55 &
        // ~w91.
        state.w108 = state.w108 & ~state.w30;
        state.w108 = state.w60 ^ state.w108;
        state.w108 = state.w108 & state.w38;
        state.w108 = state.w6 | state.w108;
        state.w108 = state.w71 ^ state.w108;
        state.w75 = state.w108 ^ state.w75;
        state.w55 = state.w75 ^ state.w55;
        state.w48 = state.w48 & ~state.w55;
        state.w91 = state.w55 & ~state.w91;
        // w75 = w38 & ~(w30 | w60) is 1 only where w38 is 1 and both w30 and w60 are 0. Joined
        // with w65 and gated by w14, it ends in w51. The new w51, with w5, w27 and w121, selects
        // the steps up to the w12 update.
        state.w75 = state.w30 | state.w60;
        state.w75 = state.w38 & ~state.w75;
        state.w65 = state.w75 ^ state.w65;

        state.w65 = state.w14 & state.w65;
        state.w65 = state.w59 ^ state.w65;
        state.w51 = state.w65 ^ state.w51;
        state.w142 = state.w51 ^ state.w142;
        // w65 = w5 | w51 is read twice. w59 becomes w121 | (w27 | w65), so it is 1 wherever w121
        // is 1, and only after that read does w65 itself become w27 | w65.
        state.w65 = state.w5 | state.w51;
        state.w59 = state.w27 | state.w65;
        state.w59 = state.w121 | state.w59;
        state.w65 = state.w27 | state.w65;
        // w75 = w51 & ~w5 and w139 = w51 & ~w75 = w51 & w5 split the lanes where w51 is 1 by w5.
        // For w51=1, w5=1, w75 is 0 and w139 is 1.
        state.w75 = state.w51 & ~state.w5;
        state.w108 = state.w75 & ~state.w27;
        state.w71 = state.w75 & ~state.w121;
        state.w97 = state.w75 ^ state.w27;
        state.w97 = state.w97 ^ state.w121;
        state.w139 = state.w51 & ~state.w75;
        state.w107 = state.w121 | state.w139;
        state.w107 = state.w51 ^ state.w107;
        state.w133 = state.w139 ^ state.w27;
        state.w133 = state.w133 & ~state.w121;
        state.w133 = state.w157 ^ state.w133;
        state.w65 = state.w139 ^ state.w65;
        state.w65 = state.w65 & ~state.w121;
        state.w65 = state.w51 ^ state.w65;
        state.w139 = state.w75 & ~state.w27;
        state.w157 = state.w27 | state.w75;
        state.w76 = state.w157 ^ state.w76;
        state.w157 = state.w51 & ~state.w27;
        state.w162 = state.w51 & state.w5;
        state.w67 = state.w5 ^ state.w51;
        state.w85 = state.w67 & ~state.w27;
        state.w85 = state.w162 ^ state.w85;
        state.w161 = state.w85 ^ state.w161;
        state.w85 = state.w67 & ~state.w27;
        state.w85 = state.w75 ^ state.w85;
        state.w157 = state.w67 ^ state.w157;
        state.w157 = state.w121 | state.w157;
        state.w75 = state.w5 & ~state.w51;
        state.w162 = state.w27 | state.w75;
        state.w162 = state.w67 ^ state.w162;
        state.w157 = state.w162 ^ state.w157;
        state.w162 = state.w27 | state.w75;
        state.w162 = state.w5 ^ state.w162;
        state.w152 = state.w121 | state.w162;
        state.w71 = state.w162 ^ state.w71;
        // w162 = w75 | w51 equals w5 | w51 here, since w75 is w5 & ~w51. w162 & ~w27 is then
        // formed three times, each copy mixed into a different word: w130 and w59, then w152, then
        // w136.
        state.w162 = state.w75 | state.w51;
        state.w136 = state.w162 & ~state.w27;
        state.w130 = state.w136 ^ state.w130;
        state.w59 = state.w136 ^ state.w59;
        state.w136 = state.w162 & ~state.w27;
        state.w136 = state.w51 ^ state.w136;
        state.w152 = state.w136 ^ state.w152;
        state.w136 = state.w162 & ~state.w27;
        state.w136 = state.w67 ^ state.w136;
        state.w136 = state.w121 | state.w136;
        state.w139 = state.w162 ^ state.w139;
        state.w136 = state.w139 ^ state.w136;
        // w139 is finished by forcing it to 1 where w121 is 1 and mixing in w142, which has just
        // absorbed the new w51. w108 ends as w75 ^ w108 ^ w121 and is read again when w65 is
        // finished in the w35 stage.
        state.w139 = state.w75 & ~state.w27;
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w121 | state.w139;
        state.w139 = state.w142 ^ state.w139;
        state.w108 = state.w75 ^ state.w108;
        state.w108 = state.w108 ^ state.w121;
        // w17, w1, w25, w33, w80, w63 and w103 are read here with their entry values. The chain
        // through w80 is XORed into w12, and the new w12 selects the following steps with w4, w36,
        // w146, w20 and w28.
        state.w1 = state.w17 & ~state.w1;
        state.w25 = state.w1 & ~state.w25;
        state.w25 = state.w33 & ~state.w25;
        state.w80 = state.w25 ^ state.w80;
        state.w80 = state.w80 | state.w63;
        state.w80 = state.w103 ^ state.w80;
        state.w12 = state.w80 ^ state.w12;
        // w12 is combined with one other word at a time, as w12 & x or w12 & ~x. w101, w129, w104
        // and w146 are read with their entry values and then rebuilt from such products.
        state.w80 = state.w12 & ~state.w101;
        state.w80 = state.w80 & ~state.w36;
        state.w103 = state.w12 & state.w4;
        state.w103 = state.w20 ^ state.w103;
        state.w25 = state.w4 ^ state.w12;
        state.w33 = state.w12 & ~state.w112;
        state.w33 = state.w112 ^ state.w33;
        state.w33 = state.w33 | state.w36;

        // w1 is reused as (w12 & w4) ^ w70, with w70 still holding its entry value; w70 is
        // rewritten on the next step.
        state.w1 = state.w12 & state.w4;
        state.w1 = state.w70 ^ state.w1;
        state.w70 = state.w12 & ~state.w146;

        state.w70 = state.w112 ^ state.w70;
        // w17 takes (w70 | w36) ^ w25 before w70 is replaced by the same OR. So w17 and the new
        // w70 share that OR but differ in the partner: w25 = w4 ^ w12 for w17, and w1 for w70.
        state.w17 = state.w70 | state.w36;
        state.w17 = state.w25 ^ state.w17;
        state.w70 = state.w70 | state.w36;
        state.w70 = state.w1 ^ state.w70;
        state.w70 = state.w28 | state.w70;

        state.w1 = state.w12 & ~state.w20;
        state.w1 = state.w98 ^ state.w1;
        state.w33 = state.w1 ^ state.w33;
        state.w104 = state.w12 & state.w104;
        state.w104 = state.w36 | state.w104;
        state.w1 = state.w12 & ~state.w4;
        state.w1 = state.w146 ^ state.w1;
        state.w104 = state.w1 ^ state.w104;
        state.w70 = state.w104 ^ state.w70;
        state.w129 = state.w12 & ~state.w129;
        state.w129 = state.w101 ^ state.w129;
        state.w80 = state.w129 ^ state.w80;
        state.w129 = state.w12 & ~state.w146;
        state.w129 = state.w129 & ~state.w36;
        state.w129 = state.w103 ^ state.w129;
        state.w129 = state.w129 & ~state.w28;
        state.w129 = state.w17 ^ state.w129;
        state.w146 = state.w12 & state.w146;
        state.w146 = state.w112 ^ state.w146;
        state.w77 = state.w146 ^ state.w77;
        state.w77 = state.w28 | state.w77;
        state.w77 = state.w33 ^ state.w77;
        // (w58 & ~w77) ^ w70 is XORed into w63. The new w63 selects the next stage with w31, w39,
        // w55 and w47. w58 still holds its entry value, because it is rewritten only near the end.
        state.w33 = state.w58 & ~state.w77;
        state.w33 = state.w70 ^ state.w33;
        state.w63 = state.w33 ^ state.w63;
        // w33 = w31 & ~w63 is reused at once. w101 = w31 & ~w33 a few steps later reduces to w31 &
        // w63; for example, w31=1, w63=1 gives 1 & ~0 = 1.
        state.w33 = state.w31 & ~state.w63;
        state.w112 = state.w39 & ~state.w33;
        state.w17 = state.w33 ^ state.w39;
        state.w17 = state.w17 & ~state.w55;
        state.w103 = state.w39 & state.w33;
        state.w103 = state.w103 & ~state.w55;
        state.w103 = state.w33 ^ state.w103;

        state.w101 = state.w31 & ~state.w33;
        state.w104 = state.w39 & ~state.w101;
        state.w104 = state.w101 ^ state.w104;
        state.w101 = state.w39 & ~state.w101;
        state.w101 = state.w55 | state.w101;
        state.w1 = state.w39 & ~state.w33;
        // w98 = w63 ^ w31 is read through w39 three times before w112 absorbs it and w98 is
        // rebuilt as w39 & ~w98. Those reads must come before the rebuild.
        state.w98 = state.w63 ^ state.w31;
        state.w25 = state.w39 & state.w98;
        state.w25 = state.w33 ^ state.w25;
        state.w142 = state.w39 & state.w98;
        state.w67 = state.w98 ^ state.w39;
        state.w67 = state.w67 & ~state.w55;
        state.w112 = state.w98 ^ state.w112;
        state.w101 = state.w112 ^ state.w101;

        state.w98 = state.w39 & ~state.w98;
        state.w98 = state.w33 ^ state.w98;
        // w48, already cleared where w55 is 1, absorbs w98 and is then replaced by w47 & ~w48, so
        // every lane where w47 is 0 becomes 0.
        state.w48 = state.w98 ^ state.w48;
        state.w48 = state.w47 & ~state.w48;
        state.w98 = state.w63 & state.w31;
        state.w98 = state.w39 & state.w98;
        state.w98 = state.w31 ^ state.w98;
        state.w98 = state.w55 | state.w98;
        state.w33 = state.w39 & ~state.w63;
        state.w98 = state.w33 ^ state.w98;

        // This is the second update of w12. Every earlier read of w12 in this call sees the first
        // update, and the later read with w4 in the w53 stage sees this one.
        state.w124 = state.w63 & ~state.w124;
        state.w124 = state.w64 ^ state.w124;
        state.w12 = state.w124 ^ state.w12;

        // This is the second update of w30. All the use of w30 in the first half of the call read
        // the earlier value; the later reads, with w60, w22 and w14, see this one.
        state.w164 = state.w164 & ~state.w63;
        state.w164 = state.w86 ^ state.w164;
        state.w30 = state.w164 ^ state.w30;
        // w164 = w63 | w31 feeds w118 here and is read several more times, in the w64, w125 and
        // w91 terms, before it is next rewritten.
        state.w164 = state.w63 | state.w31;
        state.w118 = state.w164 ^ state.w118;

        state.w124 = state.w55 & ~state.w118;
        state.w124 = state.w104 ^ state.w124;
        state.w124 = state.w47 & ~state.w124;
        state.w118 = state.w55 | state.w118;
        state.w64 = state.w55 & ~state.w164;
        state.w64 = state.w112 ^ state.w64;
        state.w64 = state.w47 & state.w64;
        state.w112 = state.w39 & state.w63;
        // w111 = (w63 & ~w111) ^ w86 is XORed into w26. The new w26 is split against w34 into w34
        // ^ w26, w34 & w26, w34 & ~w26, w26 & ~w34 and w26 | w34. w114 = w26 | (w34 & ~w26) equals
        // that last OR per lane.
        state.w111 = state.w63 & ~state.w111;
        state.w111 = state.w86 ^ state.w111;
        state.w26 = state.w111 ^ state.w26;
        state.w111 = state.w50 & state.w26;
        state.w86 = state.w34 ^ state.w26;
        state.w33 = state.w34 & state.w26;
        state.w162 = state.w34 & ~state.w26;
        state.w114 = state.w26 | state.w162;
        state.w160 = state.w26 & ~state.w34;
        state.w92 = state.w26 | state.w34;
        // w68 = (w39 & ~w63) ^ w63 reduces to w39 | w63. For w63=1 it is 0 ^ 1 = 1; for w63=0 it
        // is w39.
        state.w68 = state.w39 & ~state.w63;
        state.w68 = state.w63 ^ state.w68;
        state.w116 = state.w68 & ~state.w55;
        state.w158 = state.w63 & state.w158;
        state.w158 = state.w18 ^ state.w158;
        state.w40 = state.w158 ^ state.w40;
        // w123 is read with its entry value, XORed with w63, and folded into w91 and w67. w47 then
        // gates the w67 term, so in lanes where w47 is 0, w67 equals the new w91.
        state.w123 = state.w63 ^ state.w123;
        state.w91 = state.w123 ^ state.w91;
        state.w67 = state.w123 ^ state.w67;
        state.w67 = state.w47 & state.w67;
        state.w67 = state.w91 ^ state.w67;
        // w91 = w63 & ~w31 is folded into w142, w125 and w112. Further on it is widened to w31 |
        // w91, which equals w31 | w63 per lane.
        state.w91 = state.w63 & ~state.w31;
        state.w142 = state.w91 ^ state.w142;
        state.w17 = state.w142 ^ state.w17;
        state.w48 = state.w17 ^ state.w48;
        state.w125 = state.w91 ^ state.w125;
        state.w125 = state.w125 & ~state.w55;
        state.w125 = state.w25 ^ state.w125;
        state.w125 = state.w47 & state.w125;
        state.w125 = state.w103 ^ state.w125;
        // w125 is forced to 1 where w89 is 1 before it takes in w112 and is XORed into w8, so in
        // those lanes w8 receives ~w112.
        state.w125 = state.w89 | state.w125;

        state.w112 = state.w91 ^ state.w112;
        state.w112 = state.w47 & ~state.w112;
        state.w112 = state.w101 ^ state.w112;

        state.w125 = state.w112 ^ state.w125;
        state.w8 = state.w125 ^ state.w8;

        // w125 starts a new term: (w39 & w91) ^ w91 reduces to w91 & ~w39. After ~w55 and w164 it
        // joins w124, which is masked by ~w89 and mixed with w48 and w58.
        state.w125 = state.w39 & state.w91;
        state.w125 = state.w91 ^ state.w125;
        state.w125 = state.w125 & ~state.w55;
        state.w125 = state.w164 ^ state.w125;
        state.w124 = state.w125 ^ state.w124;

        state.w124 = state.w124 & ~state.w89;
        state.w124 = state.w48 ^ state.w124;
        state.w124 = state.w124 ^ state.w58;

        state.w1 = state.w91 ^ state.w1;
        state.w116 = state.w1 ^ state.w116;
        state.w64 = state.w116 ^ state.w64;

        state.w91 = state.w31 | state.w91;

        // w116 is built from w91 ^ w39 and XORed into w60. Then w116 = (w30 | w60) ^ w60 reduces
        // to w30 & ~w60; for example, w30=1, w60=0 gives 1 ^ 0 = 1.
        state.w116 = state.w91 ^ state.w39;
        state.w116 = state.w116 & ~state.w55;
        state.w116 = state.w68 ^ state.w116;
        state.w116 = state.w47 & ~state.w116;
        state.w116 = state.w98 ^ state.w116;
        state.w116 = state.w89 | state.w116;
        state.w116 = state.w67 ^ state.w116;
        state.w60 = state.w116 ^ state.w60;
        state.w116 = state.w30 | state.w60;
        state.w116 = state.w60 ^ state.w116;
        // w67, w68 and w48 are each set to w60 & ~w30; w68 later absorbs w22 and w48 absorbs w77.
        // w67 is not written again in this method, so it carries this value to the first statement
        // of the next call.
        state.w67 = state.w60 & ~state.w30;
        state.w98 = state.w60 & ~state.w122;
        state.w68 = state.w60 & ~state.w30;
        state.w1 = state.w30 | state.w60;
        state.w48 = state.w60 & ~state.w30;
        // Two different w91 terms reach w118: first w39 & w91 ^ w164, gated by w47, then the same
        // word widened by w55 and mixed with w104. w118 is then masked by ~w89, mixed with w64 and
        // XORed into w10.
        state.w91 = state.w39 & state.w91;
        state.w91 = state.w164 ^ state.w91;

        state.w118 = state.w91 ^ state.w118;
        state.w118 = state.w47 & state.w118;

        state.w91 = state.w55 | state.w91;
        state.w91 = state.w104 ^ state.w91;
        state.w118 = state.w91 ^ state.w118;
        state.w118 = state.w118 & ~state.w89;
        state.w118 = state.w64 ^ state.w118;
        state.w10 = state.w118 ^ state.w10;
        // (w77 & ~w58) ^ w70 is XORed into w53. The new w53 selects the following stage with w29,
        // w45, w110, w145, w78, w37, w61 and w7, which ends in the updates of w2 and w4.
        state.w77 = state.w77 & ~state.w58;
        state.w77 = state.w70 ^ state.w77;
        state.w53 = state.w77 ^ state.w53;
        // w77 = (w29 ^ w53) & ~w37 keeps the lanes where w29 and w53 differ and w37 is 0. It waits
        // untouched until w94 is folded in before the w22 update.
        state.w77 = state.w29 ^ state.w53;
        state.w77 = state.w77 & ~state.w37;
        state.w70 = state.w53 & state.w110;
        state.w70 = state.w70 & ~state.w37;
        state.w118 = state.w53 & state.w145;
        state.w118 = state.w78 ^ state.w118;
        state.w118 = state.w118 & ~state.w37;
        // w64 = (w53 & w78) ^ w78 reduces to w78 & ~w53, where w78 is still w45 ^ w29. For w78=1,
        // w53=1 it gives 1 ^ 1 = 0.
        state.w64 = state.w53 & state.w78;
        state.w64 = state.w78 ^ state.w64;

        state.w91 = state.w53 & ~state.w29;
        state.w91 = state.w91 & state.w37;
        // w104 = w53 & ~w45 is formed twice, because the first copy is consumed into w113. The
        // w113 chain becomes w113 | w7, so where w7 is 1 it passes ~w104 of the later w104 term
        // into w2.
        state.w104 = state.w53 & ~state.w45;
        state.w113 = state.w104 ^ state.w113;
        state.w113 = state.w61 & state.w113;
        state.w104 = state.w53 & ~state.w45;
        state.w104 = state.w94 ^ state.w104;
        state.w118 = state.w104 ^ state.w118;
        state.w113 = state.w118 ^ state.w113;
        state.w113 = state.w113 | state.w7;
        // w118 = w95 ^ w53 ^ w37, with w95 still w45 & ~w29. It is the term that w94 absorbs
        // before the w22 update.
        state.w118 = state.w95 ^ state.w53;

        state.w118 = state.w118 ^ state.w37;
        state.w104 = state.w53 & ~state.w29;
        state.w104 = state.w29 ^ state.w104;
        state.w164 = state.w104 & ~state.w37;
        state.w164 = state.w78 ^ state.w164;
        state.w104 = state.w37 | state.w104;
        state.w104 = state.w53 ^ state.w104;
        state.w104 = state.w61 & state.w104;
        state.w104 = state.w164 ^ state.w104;
        state.w113 = state.w104 ^ state.w113;
        state.w2 = state.w113 ^ state.w2;
        // The new w2 is combined with w149, w162, w10, w86 and w160. w113, w104 and w125 all start
        // as w2 & ~w149, and w125 then reduces to w2 & w149.
        state.w113 = state.w2 & ~state.w149;
        state.w104 = state.w2 & ~state.w149;
        state.w164 = state.w162 & state.w2;
        state.w164 = state.w10 | state.w164;
        state.w125 = state.w2 & ~state.w149;
        state.w125 = state.w2 ^ state.w125;
        state.w112 = state.w86 & ~state.w2;
        state.w101 = state.w2 & ~state.w160;
        state.w101 = state.w101 & ~state.w10;
        // w73 was w95 & ~w37 in the w29 stage. It now absorbs (w53 & ~w29) ^ w110, is gated by w61
        // and later mixed with w25.
        state.w103 = state.w53 & ~state.w29;
        state.w103 = state.w110 ^ state.w103;
        state.w73 = state.w103 ^ state.w73;
        state.w73 = state.w61 & state.w73;
        state.w103 = state.w53 & state.w110;
        state.w103 = state.w78 ^ state.w103;
        // w25 = w53 & w45 is used twice. It is folded into w91, which is gated by w61, mixed with
        // w70 and forced to 1 where w7 is 1; then it is widened by w37 and mixed with w64 into the
        // w73 term.
        state.w25 = state.w53 & state.w45;

        state.w91 = state.w25 ^ state.w91;
        state.w91 = state.w61 & state.w91;
        state.w91 = state.w70 ^ state.w91;
        state.w91 = state.w7 | state.w91;
        state.w25 = state.w37 | state.w25;
        state.w25 = state.w64 ^ state.w25;
        state.w73 = state.w25 ^ state.w73;
        state.w95 = state.w53 & state.w95;
        state.w95 = state.w29 ^ state.w95;
        state.w69 = state.w95 ^ state.w69;
        state.w69 = state.w61 & ~state.w69;
        // w145 becomes (w29 & ~w45) ^ w53 and waits until the w118 term for the w22 update reads
        // it.
        state.w145 = state.w145 ^ state.w53;
        state.w95 = state.w53 & ~state.w110;
        state.w95 = state.w143 ^ state.w95;
        state.w95 = state.w37 & ~state.w95;
        state.w95 = state.w103 ^ state.w95;
        state.w87 = state.w95 ^ state.w87;
        state.w91 = state.w87 ^ state.w91;
        state.w4 = state.w91 ^ state.w4;
        state.w91 = state.w12 & state.w4;
        state.w87 = state.w4 & state.w26;
        state.w95 = state.w50 & state.w87;
        state.w111 = state.w87 ^ state.w111;
        // The new w4 is split against w26: w143 = w4 & ~w26 and w25 = w4 & ~w143 = w4 & w26. For
        // w4=1, w26=0, w143 is 1 and w25 is 0.
        state.w143 = state.w4 & ~state.w26;
        state.w25 = state.w4 & ~state.w143;
        state.w64 = state.w50 & ~state.w25;
        state.w70 = state.w50 & ~state.w143;
        // w17, w142, w123 and w158 all start from w50 & w143. w143 is then rebuilt, so every read
        // of w4 & ~w26 must come before that rebuild.
        state.w17 = state.w50 & state.w143;
        state.w142 = state.w50 & state.w143;
        state.w123 = state.w50 & state.w143;
        state.w123 = state.w26 ^ state.w123;
        state.w95 = state.w143 ^ state.w95;
        state.w158 = state.w50 & state.w143;
        state.w143 = state.w50 & ~state.w143;
        state.w143 = state.w26 ^ state.w143;
        // w18 = (w50 & ~w4) ^ w4 reduces to w50 | w4. With w4=1 it is 0 ^ 1 = 1; with w4=0 it is
        // w50.
        state.w18 = state.w50 & ~state.w4;
        state.w18 = state.w4 ^ state.w18;
        state.w140 = state.w26 ^ state.w4;
        state.w70 = state.w140 ^ state.w70;
        state.w120 = state.w50 & ~state.w140;
        state.w120 = state.w87 ^ state.w120;
        state.w87 = state.w50 & state.w140;
        state.w87 = state.w25 ^ state.w87;
        state.w25 = state.w26 | state.w4;
        state.w158 = state.w25 ^ state.w158;
        state.w64 = state.w25 ^ state.w64;
        state.w141 = state.w50 & ~state.w4;
        state.w141 = state.w140 ^ state.w141;
        state.w79 = state.w50 & ~state.w4;
        state.w79 = state.w25 ^ state.w79;
        state.w25 = state.w26 & ~state.w4;
        state.w147 = state.w50 & state.w25;
        state.w142 = state.w25 ^ state.w142;
        // w137 = w25 | w4 with w25 = w26 & ~w4 equals w26 | w4 per lane, so w128 and w131 both
        // start from w50 & (w26 | w4).
        state.w137 = state.w25 | state.w4;
        state.w128 = state.w50 & state.w137;
        state.w128 = state.w140 ^ state.w128;
        state.w131 = state.w50 & state.w137;
        state.w131 = state.w26 ^ state.w131;
        // w154 = (w53 & ~w94) ^ w78 is forced to 1 where w37 is 1 and mixed with w103. It joins
        // w69, which is masked by ~w7 and mixed with w73 before the XOR into w16.
        state.w154 = state.w53 & ~state.w94;
        state.w154 = state.w78 ^ state.w154;
        state.w154 = state.w37 | state.w154;
        state.w154 = state.w103 ^ state.w154;
        state.w69 = state.w154 ^ state.w69;
        state.w69 = state.w69 & ~state.w7;
        state.w69 = state.w73 ^ state.w69;
        state.w16 = state.w69 ^ state.w16;
        // w69 = (w16 & ~w32) ^ w32 reduces to w16 | w32. Together with w16 & ~w32, w32 ^ w16 and
        // w16 & w32, this covers every combination of the two. w73 and w154 are later masked by w0
        // and ~w0.
        state.w69 = state.w16 & ~state.w32;
        state.w69 = state.w32 ^ state.w69;
        state.w73 = state.w16 & ~state.w32;
        state.w154 = state.w32 ^ state.w16;
        state.w103 = state.w16 & state.w32;
        // w94 = (w53 & ~w94) ^ w110 joins w77, which is split by w61 into w61 & ~w77 and w61 &
        // w77. After the w118 and w145 terms and a mask by ~w7, the result is XORed into w22.
        state.w94 = state.w53 & ~state.w94;
        state.w94 = state.w110 ^ state.w94;
        state.w77 = state.w94 ^ state.w77;
        state.w94 = state.w61 & ~state.w77;
        state.w94 = state.w118 ^ state.w94;
        state.w77 = state.w61 & state.w77;
        state.w118 = state.w45 ^ state.w53;
        state.w118 = state.w118 & ~state.w37;
        state.w118 = state.w145 ^ state.w118;
        state.w77 = state.w118 ^ state.w77;
        state.w77 = state.w77 & ~state.w7;
        state.w77 = state.w94 ^ state.w77;
        state.w22 = state.w77 ^ state.w22;
        // The new w22 is combined with w60 and w30. w145 = (w30 | (w22 & w60)) ^ (w60 | w22), so
        // where w30=1 and w22 or w60 is 1 it gives 1 ^ 1 = 0.
        state.w77 = state.w60 | state.w22;
        state.w48 = state.w77 ^ state.w48;
        state.w94 = state.w77 & ~state.w60;
        state.w94 = state.w30 | state.w94;
        state.w118 = state.w22 & state.w60;
        state.w145 = state.w30 | state.w118;
        state.w145 = state.w77 ^ state.w145;
        state.w110 = state.w30 | state.w118;
        // w78 = w60 & ~w118 reduces to w60 & ~w22, because w118 is w22 & w60. w132 takes it
        // together with w30.
        state.w78 = state.w60 & ~state.w118;
        state.w132 = state.w78 ^ state.w30;
        state.w68 = state.w22 ^ state.w68;
        state.w82 = state.w22 ^ state.w60;
        state.w81 = state.w30 | state.w82;
        state.w81 = state.w118 ^ state.w81;
        state.w102 = state.w82 & ~state.w30;
        state.w102 = state.w77 ^ state.w102;
        // w77 = w22 & ~w60 feeds w110, w56, w119 and then w77 itself, each through & ~w30. w119
        // keeps that product, while w77 ends as the product XORed with w82.
        state.w77 = state.w22 & ~state.w60;
        state.w110 = state.w77 ^ state.w110;
        state.w56 = state.w77 & ~state.w30;
        state.w56 = state.w60 ^ state.w56;
        state.w119 = state.w77 & ~state.w30;
        state.w77 = state.w77 & ~state.w30;
        state.w77 = state.w82 ^ state.w77;
        // w88 is read with its entry value, mixed with w146, forced to 1 where w28 is 1, and mixed
        // with w80. (w58 & ~w88) ^ w129 then goes into w49, which drives the w134 stage.
        state.w88 = state.w146 ^ state.w88;
        state.w88 = state.w28 | state.w88;
        state.w88 = state.w80 ^ state.w88;
        state.w80 = state.w58 & ~state.w88;
        state.w80 = state.w129 ^ state.w80;
        state.w49 = state.w80 ^ state.w49;
        // Each of w138, w72, w150, w144, w74, w155, w13 and w151 takes in w49 once and then a term
        // from the w96 stage. w134 gates several of them, and the pieces end in w14, w0, w36 and
        // w105.
        state.w138 = state.w49 | state.w138;
        state.w138 = state.w99 ^ state.w138;
        state.w138 = state.w134 | state.w138;
        state.w72 = state.w49 | state.w72;
        state.w72 = state.w127 ^ state.w72;
        state.w150 = state.w49 | state.w150;
        state.w150 = state.w66 ^ state.w150;
        state.w150 = state.w150 & ~state.w134;
        state.w144 = state.w144 & ~state.w49;
        state.w144 = state.w100 ^ state.w144;
        state.w74 = state.w49 | state.w74;
        state.w74 = state.w106 ^ state.w74;
        state.w74 = state.w134 | state.w74;
        state.w74 = state.w144 ^ state.w74;
        state.w14 = state.w74 ^ state.w14;
        // w74 and w144 use the new w14, and w1 still holds w30 | w60 from the w60 step.
        state.w74 = state.w14 | state.w30;
        state.w144 = state.w1 & ~state.w14;
        state.w155 = state.w49 | state.w155;
        state.w155 = state.w163 ^ state.w155;
        state.w138 = state.w155 ^ state.w138;
        state.w0 = state.w138 ^ state.w0;
        // The new w0 is combined with w54 and w32. w138 becomes w8 & ~(w32 & ~w0), which is 0
        // wherever w8 is 0.
        state.w138 = state.w32 & ~state.w0;
        state.w138 = state.w8 & ~state.w138;
        state.w155 = state.w54 & ~state.w0;
        state.w163 = state.w54 & ~state.w0;
        state.w106 = state.w54 & state.w0;
        state.w100 = state.w54 & state.w0;
        // w100 = w30 & ~(w54 & w0) and w127 = w54 & ~w0 & w30 use the updated w30.
        state.w100 = state.w30 & ~state.w100;
        state.w66 = state.w54 & ~state.w0;
        state.w73 = state.w0 & state.w73;
        state.w154 = state.w154 & ~state.w0;
        state.w127 = state.w54 & ~state.w0;
        state.w127 = state.w127 & state.w30;
        state.w99 = state.w54 & ~state.w0;
        state.w13 = state.w13 & ~state.w49;
        state.w13 = state.w153 ^ state.w13;
        state.w13 = state.w134 | state.w13;
        state.w13 = state.w72 ^ state.w13;
        state.w36 = state.w13 ^ state.w36;
        state.w151 = state.w151 & ~state.w49;
        state.w151 = state.w126 ^ state.w151;
        state.w150 = state.w151 ^ state.w150;
        // The new w105 is combined with words from the w26/w34 split and the w2 and w10 updates.
        // The resulting terms collect in w112, w162, w151, w33, w13, w150, w101 and w164 and wait
        // for w135.
        state.w105 = state.w150 ^ state.w105;
        // w150 = w105 & w160 & ~w2 is mixed into w112 after a mask by ~w10, so where w10 is 1,
        // w112 equals that w150 product.
        state.w150 = state.w105 & state.w160;
        state.w150 = state.w150 & ~state.w2;
        state.w151 = state.w160 ^ state.w105;
        state.w151 = state.w2 | state.w151;
        state.w126 = state.w105 & state.w34;
        state.w126 = state.w33 ^ state.w126;
        state.w33 = state.w126 & ~state.w2;
        state.w13 = state.w105 & state.w114;
        state.w13 = state.w2 | state.w13;
        state.w72 = state.w105 & ~state.w92;
        state.w72 = state.w86 ^ state.w72;
        state.w112 = state.w72 ^ state.w112;
        state.w112 = state.w112 & ~state.w10;
        state.w112 = state.w150 ^ state.w112;
        state.w150 = state.w105 & ~state.w34;
        state.w150 = state.w86 ^ state.w150;
        state.w13 = state.w150 ^ state.w13;
        state.w150 = state.w105 & state.w34;
        state.w150 = state.w34 ^ state.w150;
        state.w150 = state.w2 | state.w150;
        state.w162 = state.w105 & state.w162;
        state.w151 = state.w162 ^ state.w151;
        state.w151 = state.w151 | state.w10;
        state.w162 = state.w105 & state.w34;
        state.w162 = state.w160 ^ state.w162;
        state.w162 = state.w162 & ~state.w2;
        state.w162 = state.w126 ^ state.w162;
        state.w162 = state.w162 & ~state.w10;
        state.w162 = state.w13 ^ state.w162;
        // w13 = (w2 | w105) & w10 is set only after the earlier w13 was folded into w162. It is
        // later mixed with w150.
        state.w13 = state.w2 | state.w105;
        state.w13 = state.w10 & state.w13;
        state.w126 = state.w105 & ~state.w86;
        state.w126 = state.w34 ^ state.w126;
        state.w153 = state.w2 | state.w126;
        state.w80 = state.w105 & ~state.w34;
        state.w80 = state.w2 | state.w80;
        state.w80 = state.w126 ^ state.w80;
        // w92 is rebuilt only after the w72 term has read its earlier value, w26 | w34. It is
        // rebuilt once more further on, before it goes into w151.
        state.w92 = state.w105 & ~state.w92;
        state.w92 = state.w160 ^ state.w92;
        state.w126 = state.w105 & state.w160;
        state.w126 = state.w26 ^ state.w126;
        state.w126 = state.w2 | state.w126;
        state.w126 = state.w72 ^ state.w126;
        state.w101 = state.w126 ^ state.w101;
        state.w126 = state.w105 & ~state.w26;
        state.w126 = state.w86 ^ state.w126;
        state.w150 = state.w126 ^ state.w150;
        state.w13 = state.w150 ^ state.w13;
        state.w150 = state.w10 | state.w150;
        state.w150 = state.w80 ^ state.w150;
        state.w33 = state.w126 ^ state.w33;
        state.w33 = state.w33 | state.w10;
        state.w33 = state.w92 ^ state.w33;
        state.w92 = state.w105 & ~state.w160;
        state.w92 = state.w34 ^ state.w92;
        state.w92 = state.w92 & ~state.w2;
        state.w151 = state.w92 ^ state.w151;
        state.w114 = state.w105 & state.w114;
        state.w114 = state.w160 ^ state.w114;
        state.w153 = state.w114 ^ state.w153;
        state.w164 = state.w153 ^ state.w164;
        // This is the first write to w58 in the call, so every earlier read saw its entry value.
        // The result goes into w35, and the new w35, with w19, w27, w57, w3 and w43, selects the
        // remaining steps.
        state.w58 = state.w88 & ~state.w58;
        state.w58 = state.w129 ^ state.w58;
        state.w35 = state.w58 ^ state.w35;
        // w161, w65, w75, w157, w130 and w76 each take in w35 once and then a term from the w51
        // stage. w161 is also gated by w43 and ends in w6.
        state.w161 = state.w35 | state.w161;
        state.w161 = state.w133 ^ state.w161;
        state.w161 = state.w161 & state.w43;
        // w65 = (w65 & ~w35) ^ w108 must read w108 before w108 is reset from w19 a few steps
        // below.
        state.w65 = state.w65 & ~state.w35;
        state.w65 = state.w108 ^ state.w65;
        state.w75 = state.w35 | state.w75;
        state.w75 = state.w97 ^ state.w75;
        // w97 = w19 & ~w35 and w108 = w19 & ~w97 = w19 & w35 split the lanes where w19 is 1. w129
        // = (w97 & ~w27) ^ w97 reduces to w97 & w27 before w57 gates it.
        state.w97 = state.w19 & ~state.w35;
        state.w108 = state.w19 & ~state.w97;
        state.w133 = state.w3 | state.w108;
        state.w58 = state.w27 | state.w108;
        state.w108 = state.w27 | state.w108;
        state.w108 = state.w57 & state.w108;
        state.w129 = state.w97 & ~state.w27;
        state.w129 = state.w97 ^ state.w129;
        state.w129 = state.w57 & state.w129;
        state.w157 = state.w157 & ~state.w35;
        state.w157 = state.w152 ^ state.w157;
        state.w161 = state.w157 ^ state.w161;
        // The new w6 meets w122 and w60. w161 = (w6 | w122) ^ w122 reduces to w6 & ~w122, and both
        // w157 and w161 keep it only where w60 is 1.
        state.w6 = state.w161 ^ state.w6;
        state.w161 = state.w6 | state.w122;
        state.w161 = state.w122 ^ state.w161;
        state.w157 = state.w161 & state.w60;
        state.w161 = state.w161 & state.w60;
        state.w152 = state.w60 & ~state.w6;
        state.w152 = state.w52 & ~state.w152;
        state.w88 = state.w6 | state.w122;
        state.w153 = state.w88 & ~state.w60;
        state.w88 = state.w60 | state.w88;
        // w114 and w160 build terms from w35 against w27, w19, w57 and w3. w160 is finally masked
        // by ~w11, which was updated in the w30/w62 stage.
        state.w114 = state.w35 ^ state.w27;
        state.w114 = state.w57 & state.w114;
        state.w160 = state.w35 & ~state.w27;
        state.w160 = state.w19 ^ state.w160;
        state.w160 = state.w57 & ~state.w160;
        state.w160 = state.w19 ^ state.w160;
        state.w160 = state.w3 | state.w160;
        state.w160 = state.w129 ^ state.w160;
        state.w160 = state.w160 & ~state.w11;
        // w130 joins w59, is masked by ~w43, mixed with w65 and XORed into w135. The new w135
        // decides lane by lane whether w151, w101, w112, w33 and w125 keep their own term or are
        // cleared or forced to 1.
        state.w130 = state.w35 | state.w130;
        state.w130 = state.w59 ^ state.w130;
        state.w130 = state.w43 & ~state.w130;
        state.w130 = state.w65 ^ state.w130;
        state.w135 = state.w130 ^ state.w135;
        // In lanes where w135 is 1, the updates of w39, w45 and w134 receive w13, w164 and ~w162
        // respectively, since the masked terms become 0, 0 and 1 before mixing.
        state.w151 = state.w151 & ~state.w135;
        state.w151 = state.w13 ^ state.w151;
        state.w39 = state.w151 ^ state.w39;
        state.w101 = state.w101 & ~state.w135;
        state.w101 = state.w164 ^ state.w101;
        state.w45 = state.w101 ^ state.w45;
        // w101 is reused as w2 & ~w135 right after the w45 update. w33 is forced to 1 where w135
        // is 1, mixed with w150 and w43, and left in w33.
        state.w101 = state.w2 & ~state.w135;
        state.w112 = state.w135 | state.w112;
        state.w112 = state.w162 ^ state.w112;
        state.w134 = state.w112 ^ state.w134;
        state.w33 = state.w135 | state.w33;
        state.w33 = state.w150 ^ state.w33;
        state.w33 = state.w33 ^ state.w43;
        state.w125 = state.w125 & ~state.w135;
        // w76 was cleared where w121 was 1 and then took in w157. It is now forced to 1 where w35
        // is 1, mixed with w107 and gated by w43.
        state.w76 = state.w35 | state.w76;
        state.w76 = state.w107 ^ state.w76;
        state.w76 = state.w76 & state.w43;
        // w107 = w35 ^ w19 is folded into w159. w150 must read w159 before w159 is widened to w57
        // | w159.
        state.w107 = state.w35 ^ state.w19;
        state.w159 = state.w107 ^ state.w159;
        state.w150 = state.w159 ^ state.w57;
        state.w159 = state.w57 | state.w159;
        // w112 = w35 & ~w19 seeds w162, w93, w164, w151 and w58. Here w58 = w112 ^ (w27 | (w19 &
        // w35)), and w57 & ~w58 builds the w13 term that joins w108.
        state.w112 = state.w35 & ~state.w19;
        state.w162 = state.w112 ^ state.w27;
        state.w162 = state.w162 ^ state.w57;
        state.w93 = state.w112 ^ state.w93;
        state.w108 = state.w93 ^ state.w108;
        state.w108 = state.w108 & ~state.w3;
        state.w164 = state.w112 & ~state.w27;
        state.w151 = state.w112 & ~state.w27;
        state.w151 = state.w97 ^ state.w151;
        state.w58 = state.w112 ^ state.w58;
        state.w13 = state.w57 & ~state.w58;
        state.w13 = state.w151 ^ state.w13;
        state.w108 = state.w13 ^ state.w108;
        state.w58 = state.w57 & state.w58;
        // w13 = (w35 & ~w27) ^ w97 feeds w114 and is then reset. The method ends with w130 = ((w27
        // | w35) ^ w97) | w57, which is 1 in every lane where w57 is 1.
        state.w13 = state.w35 & ~state.w27;
        state.w13 = state.w97 ^ state.w13;
        state.w114 = state.w13 ^ state.w114;
        state.w114 = state.w114 & ~state.w3;
        state.w13 = state.w35 & ~state.w27;
        state.w13 = state.w57 & ~state.w13;
        state.w151 = state.w27 | state.w35;
        state.w151 = state.w97 ^ state.w151;
        state.w130 = state.w151 | state.w57;
    }
}

/*
 * Rewrites the fields of one shared CipherState in place through a long, fixed chain of AND, OR,
 * XOR and AND-NOT steps, run each time processBlock is called through the BlockTransform
 * interface. The constructor binds an instance to one state object, and every call then works only
 * on that object's fields, with nothing returned. Many fields play two roles. Some are inputs that
 * get XORed into their own old value. Others are scratch slots that are overwritten and read again
 * a few statements later. Because of this, the exact order of the assignments is part of the
 * result.
 */
package unnamed;

/**
 * Applies a fixed sequence of bitwise operations to the shared cipher state.
 * The byte array arguments are not read or written.
 */
final class SboxRound
implements BlockTransform
{
    /**
     * Every write in processBlock goes straight into this object. Nothing is copied or buffered here,
     * so anyone else holding the same CipherState sees the new values as soon as the call returns.
     */
    final CipherState

    t;

    /**
     * The argument is stored without a check. A null only shows up later, as a
     * NullPointerException on the first field access in processBlock.
     */
    SboxRound(CipherState cipherState)
    {

        // The reference is stored as is. Since t is final, every processBlock call on this
        // instance acts on this one CipherState for the instance's whole life.
        this.t

        = cipherState;
    }

    /**
     * The result exists only as changes to t's fields. Each statement reads fields as they stand
     * at that moment, including values written just before it. Fields such as ce, av, aV and ad
     * are read with their incoming values and overwritten later in the same call. So two calls in
     * a row leave different values than one call, and each call depends on what earlier calls left
     * in the state.
     */
    @Override
    public void processBlock(byte[] first, byte[] second)
    {
        // ce is read with its incoming value here. The value these two XORs produce feeds only bS
        // in the next statement, because ce is overwritten a few statements later with bU ^ N.
        t.ce = t.bq ^ t.ce;
        t.ce = t.ce ^ t.z;
        t.bS = t.ce ^ t.bS;
        // br must take the old bU before bU is reassigned to b ^ ad. Swapping these two statements
        // would fold b ^ ad into br instead.
        t.br = t.z & t.br;
        t.br = t.bU ^ t.br;
        t.bU = t.b ^ t.ad;
        t.ce = t.bU ^ t.N;
        // XORing bU with N | bU collapses to N & ~bU. Where bU is 1, both operands are 1 and
        // cancel; where bU is 0, the result is N. Every x ^ (y | x) below reduces the same way to
        // y & ~x.
        t.bq = t.N | t.bU;
        t.bq = t.bU ^ t.bq;
        t.av = t.bq ^ t.av;

        // N | bU is computed again because the previous bq was already XORed into av. From here bq
        // builds a new chain that ends XORed with av and is read again further down by bI.
        t.bq = t.N | t.bU;
        t.bq = t.bq & ~t.al;
        t.bq = t.bZ ^ t.bq;
        t.bP = t.bq ^ t.bP;
        t.bq = t.b & ~t.N;
        t.bq = t.ad ^ t.bq;
        t.bq = t.al | t.bq;
        t.bq = t.bI ^ t.bq;
        t.bq = t.V | t.bq;
        t.bq = t.av ^ t.bq;
        // The earlier av has just been consumed by bq, so av can be rebuilt here from b, r, z, bR,
        // al and br. The rebuilt value is then XORed into aV.
        t.av = t.b ^ t.r;
        t.av = t.av & t.z;
        t.av = t.bR ^ t.av;
        t.av = t.al & ~t.av;
        t.av = t.br ^ t.av;
        t.aV = t.av ^ t.aV;

        // A absorbs the new aV first. After that, aV and av are reused for A & ~Q and Q | A, so
        // both masks see the updated A.
        t.A = t.aV ^ t.A;
        t.aV = t.A & ~t.Q;
        t.av = t.Q | t.A;
        // bR is set to ad & b and keeps that value while bI, bF and aN read it. When it is later
        // replaced by ad & ~bR, ad is still unchanged, so the result equals ad & ~b.
        t.bR = t.ad & t.b;
        t.bI = t.bR & t.al;
        t.bI = t.bL ^ t.bI;
        t.bI = t.bI & ~t.V;
        t.bF = t.bR ^ t.bF;
        t.as = t.bF ^ t.as;
        t.as = t.V | t.as;
        t.bF = t.bR & ~t.N;
        t.bF = t.bU ^ t.bF;
        t.bF = t.al | t.bF;
        t.bF = t.ce ^ t.bF;
        t.aH = t.bF ^ t.aH;
        t.aH = t.aH | t.F;
        t.aH = t.au ^ t.aH;
        t.ag = t.aH ^ t.ag;

        // ag has just been updated, so these two masks use its new value. au is read again much
        // later, once e and Q are known.
        t.aH = t.Q & ~t.ag;
        t.au = t.A & ~t.ag;
        t.bF = t.N | t.bR;
        t.bF = t.aN ^ t.bF;
        // bR ^ (bR & ~N) keeps only the bits where bR and N are both 1. For example, with bR = 1
        // and N = 0, both terms are 1 and cancel to 0. So aN equals bR & N.
        t.aN = t.bR & ~t.N;
        t.aN = t.bR ^ t.aN;
        t.bU = t.aN & ~t.al;
        t.bU = t.aL ^ t.bU;
        t.bI = t.bU ^ t.bI;
        t.bI = t.bI | t.F;
        t.bI = t.bq ^ t.bI;
        t.ai = t.bI ^ t.ai;

        // These three steps give ai | (g & o). The term g & ~ai & o never shares a bit with ai, so
        // the XOR acts as an OR. For ai = 0, g = 1, o = 1 the result is 1; when ai = 1 the result
        // is 1 for any g and o.
        t.bI = t.g & t.ai;
        t.bq = t.g & ~t.ai;
        t.bq = t.bq & t.o;
        t.bq = t.ai ^ t.bq;
        t.bh = t.ai ^ t.bh;
        t.bU = t.ai & ~t.M;
        // aL and bU receive the same value g & bU. aL holds it until it is ORed with E further
        // down, while bU keeps changing right away.
        t.aL = t.g & t.bU;
        t.bU = t.g & t.bU;
        t.bU = t.ai ^ t.bU;
        t.cf = t.bU ^ t.cf;
        t.bU = t.bU & ~t.o;
        t.bU = t.ai ^ t.bU;
        t.bL = t.M & ~t.ai;
        t.bZ = t.g & t.bL;

        t.bZ = t.bL ^ t.bZ;
        t.bZ = t.bZ & ~t.o;
        t.bL = t.g & t.bL;
        t.bL = t.o & ~t.bL;
        t.bL = t.bh ^ t.bL;
        // The previous bh (ai ^ bh) was consumed by bL just above, so bh can be reused for M | ai.
        t.bh = t.M | t.ai;
        t.bc = t.g & ~t.bh;
        t.bI = t.bh ^ t.bI;
        t.bI = t.o & ~t.bI;
        t.bC = t.bh & ~t.ai;
        t.bC = t.g & ~t.bC;
        t.bC = t.bh ^ t.bC;
        // bh now holds M & ai and keeps it until it is ANDed with ~E further down. aT, be, aO and
        // bG all read this version.
        t.bh = t.M & t.ai;
        t.aT = t.bh ^ t.g;
        t.aT = t.o | t.aT;

        t.be = t.ai & ~t.bh;
        t.bg = t.g & ~t.be;
        t.ao = t.bg & t.o;
        t.bg = t.o | t.bg;
        t.bg = t.cd ^ t.bg;
        t.be = t.g & ~t.be;
        t.be = t.bh ^ t.be;
        t.aT = t.be ^ t.aT;
        t.aO = t.bh ^ t.aO;
        t.aO = t.o & t.aO;
        t.aO = t.cd ^ t.aO;
        // cd is overwritten only after bg and aO have read its incoming value. From here it holds
        // M ^ ai, and then that value XORed with g.
        t.cd = t.M ^ t.ai;
        t.bG = t.g & ~t.cd;
        t.bG = t.bh ^ t.bG;
        t.bI = t.bG ^ t.bI;

        t.cd = t.cd ^ t.g;
        t.ao = t.cd ^ t.ao;
        t.cb = t.aN ^ t.cb;
        t.cb = t.V | t.cb;
        t.cb = t.bf ^ t.cb;
        t.cb = t.cb & ~t.F;
        t.cb = t.bP ^ t.cb;
        t.k = t.cb ^ t.k;
        t.bR = t.ad & ~t.bR;
        t.bR = t.N | t.bR;

        t.bR = t.bY ^ t.bR;
        t.bY = t.al & ~t.bR;
        t.bY = t.ce ^ t.bY;
        t.am = t.bY ^ t.am;
        t.bR = t.bR & ~t.al;
        t.bR = t.bF ^ t.bR;
        t.as = t.bR ^ t.as;
        t.as = t.as & ~t.F;
        t.as = t.am ^ t.as;
        t.i = t.as ^ t.i;
        t.as = t.i & ~t.G;

        // i & G is stored into am, bY and cb, and i & ~G into as and bP. These equal copies are
        // later changed independently, so they must stay separate fields.
        t.am = t.i & t.G;
        t.bR = t.am & ~t.y;
        t.bF = t.am & ~t.y;
        t.bY = t.i & t.G;
        // G ^ (i & ~G) equals i | G, because i & ~G never overlaps G. Tracing the cases: i = 1, G
        // = 0 gives 1; i = 0, G = 1 gives 1; i = 1, G = 1 gives 0 ^ 1 = 1; i = 0, G = 0 gives 0.
        t.ce = t.i & ~t.G;
        t.ce = t.G ^ t.ce;
        t.cb = t.i & t.G;
        t.bP = t.i & ~t.G;
        // j is read here with its incoming value. j is itself replaced much later by bF ^ j.
        t.bf = t.j & ~t.b;
        t.bw = t.bf ^ t.bw;
        t.bw = t.bw & ~t.al;
        t.bw = t.br ^ t.bw;

        t.bV = t.bw ^ t.bV;
        // Once E is updated, it and a are combined into several masks: a | E, a & E, a & ~E, E &
        // ~a and a ^ E. Most of these are then ANDed with ac.
        t.E = t.bV ^ t.E;
        t.aL = t.E | t.aL;
        t.aL = t.bq ^ t.aL;
        t.bC = t.E | t.bC;
        t.bC = t.be ^ t.bC;
        t.bZ = t.E | t.bZ;
        t.bZ = t.aT ^ t.bZ;
        t.bN = t.E ^ t.bN;
        t.aT = t.a | t.E;
        t.be = t.aT & ~t.E;
        t.bq = t.ac & ~t.be;
        t.bq = t.a ^ t.bq;

        t.bV = t.ac & ~t.aT;
        t.bV = t.aT ^ t.bV;
        t.bw = t.ac & ~t.aT;
        t.br = t.a & t.E;
        t.aN = t.ac & t.br;
        t.aN = t.a ^ t.aN;
        t.cd = t.ac & t.br;
        t.bG = t.ac & t.br;
        t.bG = t.E ^ t.bG;
        t.aD = t.a & ~t.E;
        t.bw = t.aD ^ t.bw;
        // The product ac & aD is written into bp, aJ, aS and ch before aD itself is overwritten
        // with it. At that moment all of these hold identical bits, and each copy is then combined
        // with a different partner.
        t.bp = t.ac & t.aD;
        t.az = t.aD ^ t.ac;

        t.aJ = t.ac & t.aD;
        t.aJ = t.E ^ t.aJ;
        t.aS = t.ac & t.aD;
        t.ch = t.ac & t.aD;
        t.ch = t.br ^ t.ch;
        t.aD = t.ac & t.aD;
        t.bh = t.bh & ~t.E;
        t.bh = t.bc ^ t.bh;
        t.bc = t.ac & t.E;
        t.bc = t.br ^ t.bc;

        t.ci = t.E & ~t.a;
        t.bp = t.ci ^ t.bp;
        t.ci = t.ac & t.ci;
        t.bI = t.E | t.bI;
        t.bI = t.bL ^ t.bI;
        t.bL = t.ac & t.E;
        t.bL = t.a ^ t.bL;
        t.cf = t.cf & ~t.E;
        t.cf = t.aO ^ t.cf;
        t.bg = t.bg & ~t.E;

        t.bg = t.ao ^ t.bg;
        // ao holds a ^ E. aO and the rebuilt ao both take ac & ~ao, and ao then adds a back in
        // with XOR.
        t.ao = t.a ^ t.E;
        t.aO = t.ac & ~t.ao;
        t.ci = t.ao ^ t.ci;
        t.aS = t.ao ^ t.aS;
        t.ao = t.ac & ~t.ao;
        t.ao = t.a ^ t.ao;
        t.bU = t.bU & ~t.E;
        t.bU = t.aF ^ t.bU;
        t.ap = t.bf ^ t.ap;

        t.bs = t.ap ^ t.bs;
        t.aR = t.bs ^ t.aR;
        t.aR = t.H & ~t.aR;
        t.aR = t.n ^ t.aR;
        t.O = t.aR ^ t.O;
        // aR and n both get y & ~O, and bs and ap both get O | y. Each copy changes later on its
        // own path once c is known.
        t.aR = t.y & ~t.O;
        t.n = t.y & ~t.O;
        t.bs = t.O | t.y;
        t.ap = t.O | t.y;
        t.bf = t.r | t.b;
        t.bf = t.b ^ t.bf;

        t.bf = t.bf & t.z;
        t.bf = t.ca ^ t.bf;
        t.aM = t.bf ^ t.aM;
        t.aM = t.H & ~t.aM;
        t.aM = t.bS ^ t.aM;
        t.m = t.aM ^ t.m;
        // c is read here with its incoming value. c is replaced only much later by aw ^ c, and
        // every mask on c after that point sees the new value.
        t.ba = t.ba & ~t.c;
        t.ba = t.bJ ^ t.ba;
        t.aC = t.ba ^ t.aC;
        t.aC = t.ae | t.aC;
        t.aC = t.bu ^ t.aC;

        // After L is updated, most of the following pairs have the form f = L & f (or L & ~f)
        // followed by f = g ^ f. Each field's incoming value is masked by the new L and then XORed
        // with a partner field.
        t.L = t.aC ^ t.L;
        t.aq = t.L & t.aq;
        t.aq = t.s ^ t.aq;
        t.aq = t.aq | t.aj;
        // s and ax start from the same product L & ax, since ax is not yet rewritten. They then
        // differ by their partners, an for s and bO for ax. The earlier read of s had to happen
        // before this overwrite.
        t.s = t.L & t.ax;
        t.s = t.an ^ t.s;
        t.s = t.bA | t.s;
        t.bK = t.L & t.bK;
        t.bK = t.aQ ^ t.bK;
        t.aA = t.L & ~t.aA;

        t.aA = t.by ^ t.aA;
        t.aw = t.L & t.aw;
        t.aw = t.ay ^ t.aw;
        t.aw = t.aw | t.aj;
        t.ay = t.L & ~t.bo;
        t.ay = t.aB ^ t.ay;
        t.s = t.ay ^ t.s;
        t.ax = t.L & t.ax;
        t.ax = t.bO ^ t.ax;
        t.ax = t.bA | t.ax;

        t.bv = t.L & t.bv;
        t.bv = t.at ^ t.bv;
        t.bv = t.bv & ~t.aj;
        t.aG = t.L & ~t.aG;
        t.aG = t.ar ^ t.aG;
        t.aq = t.aG ^ t.aq;
        // q is updated, and aq is reused at once for G & q. The old aq was consumed by q in the
        // step before.
        t.q = t.aq ^ t.q;
        t.aq = t.G & t.q;
        t.cb = t.aq ^ t.cb;
        t.cb = t.y | t.cb;

        t.aG = t.G & ~t.aq;
        t.aG = t.i & ~t.aG;
        t.aG = t.aq ^ t.aG;
        t.ar = t.i & t.aq;
        t.at = t.i & t.q;
        t.bO = t.at & ~t.y;
        t.bO = t.ce ^ t.bO;
        t.at = t.y | t.at;
        t.ay = t.G & ~t.q;
        t.ay = t.ay ^ t.i;

        t.bF = t.ay ^ t.bF;
        t.bF = t.bF & ~t.a;
        t.aB = t.q & ~t.G;
        t.by = t.i & t.aB;
        t.by = t.aq ^ t.by;
        t.by = t.y | t.by;
        t.by = t.aG ^ t.by;
        t.bY = t.aB ^ t.bY;
        t.aG = t.bY & ~t.y;
        t.aG = t.as ^ t.aG;
        t.aG = t.aG & ~t.a;

        t.aG = t.bO ^ t.aG;
        t.bY = t.y & ~t.bY;
        t.bY = t.as ^ t.bY;
        t.bY = t.a | t.bY;
        t.bO = t.aB & ~t.a;
        t.aB = t.aB | t.y;
        // aq becomes q | G. With that, aQ = aq & ~G reduces to q & ~G, because removing G's bits
        // from q | G leaves only q's own bits outside G.
        t.aq = t.q | t.G;
        t.aQ = t.aq ^ t.i;
        t.cb = t.aQ ^ t.cb;
        t.aQ = t.aq & ~t.G;

        t.bP = t.aQ ^ t.bP;
        t.an = t.bP | t.y;
        t.an = t.am ^ t.an;
        t.an = t.an & ~t.a;
        t.bP = t.bP | t.y;
        t.bP = t.ay ^ t.bP;
        t.bY = t.bP ^ t.bY;
        t.bP = t.i & ~t.aq;
        t.bP = t.aq ^ t.bP;
        t.bP = t.y & ~t.bP;
        t.bP = t.ce ^ t.bP;
        t.bO = t.bP ^ t.bO;
        // bP switches to q ^ G. It is consumed by ce, at, bR and ar before it is rebuilt much
        // later.
        t.bP = t.q ^ t.G;

        t.ce = t.i & t.bP;
        t.ce = t.aQ ^ t.ce;
        t.aB = t.ce ^ t.aB;
        t.aB = t.aB & ~t.a;
        t.aB = t.by ^ t.aB;
        t.at = t.bP ^ t.at;
        t.bF = t.at ^ t.bF;
        t.bR = t.bP ^ t.bR;
        t.bR = t.a | t.bR;
        t.bR = t.cb ^ t.bR;
        t.ar = t.bP ^ t.ar;
        t.ar = t.y & t.ar;

        t.ar = t.as ^ t.ar;
        t.an = t.ar ^ t.an;
        // bl, bo and bd take the same L-masking pattern as the earlier fields. Each one reads its
        // incoming value before being overwritten.
        t.bl = t.L & t.bl;
        t.bl = t.bB ^ t.bl;
        t.ax = t.bl ^ t.ax;
        t.bo = t.L & ~t.bo;
        t.bo = t.bD ^ t.bo;
        t.bo = t.bo | t.bA;
        t.bd = t.L & ~t.bd;
        t.bd = t.bk ^ t.bd;
        t.bd = t.bd & ~t.aj;

        t.bd = t.aA ^ t.bd;
        t.w = t.bd ^ t.w;
        t.bh = t.w & ~t.bh;
        t.bh = t.bg ^ t.bh;
        t.D = t.bh ^ t.D;
        t.aL = t.aL & t.w;
        t.aL = t.bU ^ t.aL;
        t.H = t.aL ^ t.H;
        t.bC = t.w & ~t.bC;
        t.bC = t.bI ^ t.bC;

        t.Z = t.bC ^ t.Z;
        t.cf = t.w & ~t.cf;
        t.cf = t.bZ ^ t.cf;
        // ad is updated here. Every read of ad above used its incoming value, and the masks that
        // follow (F | ad, ad & F and the rest) use the new one.
        t.ad = t.cf ^ t.ad;
        t.bn = t.L & ~t.bn;
        t.bn = t.bM ^ t.bn;
        t.bo = t.bn ^ t.bo;
        t.bn = t.ah & t.bo;
        t.bn = t.ax ^ t.bn;
        t.ak = t.bn ^ t.ak;
        t.bn = t.ch & ~t.ak;

        t.bn = t.ao ^ t.bn;
        t.bn = t.M & ~t.bn;
        t.ao = t.bq & ~t.ak;
        t.ao = t.bG ^ t.ao;
        t.aT = t.aT & ~t.ak;
        t.aT = t.aN ^ t.aT;
        t.aT = t.M & ~t.aT;
        t.aJ = t.aJ & ~t.ak;
        t.aJ = t.bq ^ t.aJ;

        t.aN = t.ak & ~t.bp;
        t.aN = t.br ^ t.aN;
        t.bV = t.bV & ~t.ak;
        t.bV = t.E ^ t.bV;
        t.aT = t.bV ^ t.aT;
        t.aT = t.U | t.aT;
        t.bV = t.bq & ~t.ak;
        t.bV = t.ch ^ t.bV;
        t.bV = t.M & t.bV;
        t.bL = t.ak | t.bL;

        t.bL = t.az ^ t.bL;
        t.bV = t.bL ^ t.bV;
        t.aT = t.bV ^ t.aT;
        t.l = t.aT ^ t.l;
        t.an = t.an & ~t.ak;
        t.an = t.bY ^ t.an;
        t.F = t.an ^ t.F;
        // aT and az both end up as F & ~ad, and bL and bM both as ad & ~F. For aT, (F | ad) & ~ad
        // drops ad's bits. For bL, ad & ~(ad & F) drops F's bits.
        t.an = t.F | t.ad;
        t.aT = t.an & ~t.ad;
        t.bV = t.ad & t.F;

        t.bL = t.ad & ~t.bV;
        t.az = t.F & ~t.ad;
        t.bG = t.F ^ t.ad;
        t.bM = t.ad & ~t.F;
        t.aS = t.aS & ~t.ak;
        t.aS = t.be ^ t.aS;
        t.be = t.ak | t.ci;
        t.be = t.bw ^ t.be;
        t.be = t.M & ~t.be;
        t.be = t.aJ ^ t.be;

        t.aG = t.ak | t.aG;
        t.aG = t.bF ^ t.aG;
        // bA is read here with its incoming value. It is replaced much later by bj & ~bA and then
        // XORed with bK.
        t.aG = t.aG ^ t.bA;
        t.bF = t.ak & ~t.a;
        t.bF = t.ch ^ t.bF;
        t.bF = t.M & t.bF;
        t.bF = t.aN ^ t.bF;
        t.bF = t.U | t.bF;
        t.bF = t.be ^ t.bF;
        t.j = t.bF ^ t.j;
        t.cd = t.cd & ~t.ak;

        t.cd = t.aD ^ t.cd;
        t.cd = t.M & ~t.cd;
        t.cd = t.ao ^ t.cd;
        t.bc = t.ak | t.bc;
        t.bc = t.bp ^ t.bc;
        t.bn = t.bc ^ t.bn;
        t.aB = t.ak & ~t.aB;
        t.aB = t.bY ^ t.aB;
        t.B = t.aB ^ t.B;
        t.aB = t.a & ~t.ak;

        t.aB = t.bN ^ t.aB;
        t.aB = t.M & ~t.aB;
        t.bO = t.bO & ~t.ak;
        t.bO = t.bR ^ t.bO;
        t.P = t.bO ^ t.P;
        // H & P is stored five times, into bO, bR, bY, bp and ao, and H & ~P twice, into bN and
        // bc. bc then becomes P ^ (H & ~P), which equals H | P because the two terms never
        // overlap.
        t.bO = t.H & t.P;
        t.bR = t.H & t.P;
        t.bN = t.H & ~t.P;
        t.bY = t.H & t.P;
        t.bc = t.H & ~t.P;
        t.bc = t.P ^ t.bc;

        t.bp = t.H & t.P;
        t.ao = t.H & t.P;
        t.bq = t.ak | t.bq;
        t.bq = t.aO ^ t.bq;
        t.aB = t.bq ^ t.aB;
        t.aB = t.aB & ~t.U;
        t.aB = t.cd ^ t.aB;

        // aj is updated, and aB is rebuilt as aj ^ F. aB is then masked with ~x only after x
        // itself is updated.
        t.aj = t.aB ^ t.aj;
        t.aB = t.aj ^ t.F;
        t.br = t.ak | t.br;
        t.br = t.ci ^ t.br;
        t.br = t.M & ~t.br;
        t.br = t.aS ^ t.br;
        t.br = t.U | t.br;
        t.br = t.bn ^ t.br;
        t.br = t.br ^ t.ah;
        t.bo = t.bo | t.ah;

        t.bo = t.ax ^ t.bo;
        // aa is updated here. The following steps combine it with C, K, S, g and ai, and several
        // of them reuse bi, ci and aD as scratch.
        t.aa = t.bo ^ t.aa;
        t.bo = t.C | t.aa;
        t.bo = t.K & ~t.bo;
        t.bo = t.aa ^ t.bo;
        t.ax = t.aa & ~t.C;
        t.bn = t.aa & ~t.ax;
        t.aS = t.S | t.bn;
        t.ci = t.K & t.ax;

        t.ci = t.ax ^ t.ci;
        t.bW = t.ax ^ t.bW;
        t.bW = t.bW & ~t.S;
        t.bW = t.bt ^ t.bW;
        t.bW = t.g & t.bW;
        t.cd = t.K & t.ax;
        t.bz = t.ax ^ t.bz;

        t.bW = t.bz ^ t.bW;
        t.bW = t.bW & ~t.ai;
        t.bz = t.K & ~t.aa;
        t.aY = t.aa ^ t.aY;
        t.aY = t.aY & ~t.S;
        t.aY = t.aa ^ t.aY;
        t.aY = t.g & t.aY;
        t.aY = t.bo ^ t.aY;

        t.aY = t.ai | t.aY;
        t.bo = t.aa & ~t.S;
        t.bo = t.ci ^ t.bo;
        t.bo = t.g & t.bo;
        t.bo = t.bi ^ t.bo;
        t.bo = t.ai | t.bo;
        t.bi = t.C & ~t.aa;
        t.bq = t.K & ~t.bi;
        t.bq = t.aa ^ t.bq;
        t.bq = t.S | t.bq;

        t.bq = t.cd ^ t.bq;
        t.bq = t.g & t.bq;
        t.cd = t.K & ~t.bi;
        t.cd = t.cd & ~t.S;
        t.aO = t.bi & ~t.S;
        t.bi = t.K & t.bi;
        t.bi = t.C ^ t.bi;
        t.bi = t.bi & t.S;
        t.bi = t.g & ~t.bi;
        t.aD = t.C & t.aa;

        t.bF = t.K & t.aD;
        t.bF = t.aa ^ t.bF;
        t.bF = t.bF & ~t.S;
        t.bF = t.ci ^ t.bF;
        t.bF = t.g & ~t.bF;
        t.aD = t.aD ^ t.K;
        t.aD = t.aD & t.S;
        t.aD = t.bt ^ t.aD;
        t.aD = t.g & t.aD;
        t.bt = t.C ^ t.aa;

        t.ci = t.K & ~t.bt;
        t.ci = t.bn ^ t.ci;
        t.aS = t.ci ^ t.aS;
        t.aD = t.aS ^ t.aD;
        t.aS = t.bt ^ t.K;
        t.ci = t.aS ^ t.S;
        t.bi = t.ci ^ t.bi;
        t.aY = t.bi ^ t.aY;
        // d is updated, so bc, which now holds H | P, is cleared wherever the new d is set.
        t.d = t.aY ^ t.d;
        t.bc = t.bc & ~t.d;

        t.aY = t.d & t.H;
        t.bz = t.bt ^ t.bz;
        t.cd = t.bz ^ t.cd;
        t.bF = t.cd ^ t.bF;
        t.bo = t.bF ^ t.bo;
        t.f = t.bo ^ t.f;
        // These steps derive f ^ Z, f | Z, f & ~Z (stored in both cd and bz), Z & f and Z & ~f. ci
        // comes out as Z & ~f because Z & ~(Z & f) removes f's bits from Z.
        t.bo = t.f ^ t.Z;
        t.bF = t.f | t.Z;
        t.cd = t.bF & ~t.Z;
        t.bz = t.f & ~t.Z;

        t.bi = t.Z & t.f;
        t.ci = t.Z & ~t.bi;
        t.bn = t.K & t.bt;
        t.bn = t.ax ^ t.bn;
        t.aO = t.bn ^ t.aO;
        t.bn = t.g & t.aO;
        t.bn = t.aO ^ t.bn;
        t.bn = t.ai | t.bn;
        t.bn = t.aD ^ t.bn;
        t.x = t.bn ^ t.x;
        t.aB = t.aB & ~t.x;

        t.bn = t.K & ~t.bt;
        t.bn = t.bt ^ t.bn;
        t.bn = t.S | t.bn;
        t.bn = t.aS ^ t.bn;
        t.bq = t.bn ^ t.bq;
        t.bW = t.bq ^ t.bW;
        // r is updated here. The earlier reads of r, in av and bf, used its incoming value.
        t.r = t.bW ^ t.r;
        t.bx = t.L & ~t.bx;
        t.bx = t.aE ^ t.bx;
        t.bv = t.bx ^ t.bv;
        t.e = t.bv ^ t.e;

        t.bT = t.e | t.bT;
        t.bT = t.bX ^ t.bT;
        t.bT = t.m & ~t.bT;
        // bX = A & e, so bv = e & ~bX reduces to e & ~A.
        t.bX = t.A & t.e;
        t.bv = t.e & ~t.bX;
        t.bx = t.Q | t.bv;
        t.bx = t.bX ^ t.bx;
        t.aE = t.ag | t.bx;
        t.bW = t.ag | t.bv;

        t.av = t.bv ^ t.av;
        t.bv = t.bv ^ t.Q;
        t.bq = t.Q | t.bX;
        t.bq = t.e ^ t.bq;
        t.aV = t.bX ^ t.aV;
        t.aV = t.ag | t.aV;
        t.aV = t.bq ^ t.aV;
        t.bq = t.Q | t.bX;
        t.bq = t.bX ^ t.bq;

        t.bq = t.ag | t.bq;
        t.bn = t.Q | t.bX;
        t.aS = t.aX & t.e;
        t.aS = t.cc ^ t.aS;
        t.aS = t.m & ~t.aS;
        t.bt = t.e & ~t.Q;
        t.aD = t.ag | t.bt;
        t.aD = t.bv ^ t.aD;
        t.aX = t.aX & ~t.e;
        t.aX = t.bH ^ t.aX;

        t.bT = t.aX ^ t.bT;
        t.cc = t.e | t.cc;
        t.cc = t.bm ^ t.cc;
        t.bm = t.A & ~t.e;
        t.aZ = t.e | t.aZ;
        t.aZ = t.bQ ^ t.aZ;
        t.aS = t.aZ ^ t.aS;
        t.bE = t.bE & t.e;
        t.bE = t.bH ^ t.bE;
        t.bH = t.A ^ t.e;

        t.bn = t.bH ^ t.bn;
        t.bn = t.bn & ~t.ag;
        t.aZ = t.bH & ~t.Q;
        t.aX = t.Q | t.bH;
        t.aX = t.bm ^ t.aX;
        t.au = t.aX ^ t.au;
        t.aX = t.bH & ~t.Q;
        t.aX = t.A ^ t.aX;
        t.aU = t.aU & ~t.e;
        t.aU = t.bQ ^ t.aU;

        t.aU = t.m & t.aU;
        t.aU = t.cc ^ t.aU;
        t.cc = t.ag & ~t.aU;
        t.cc = t.bT ^ t.cc;
        t.al = t.cc ^ t.al;
        t.aU = t.aU & ~t.ag;
        t.aU = t.bT ^ t.aU;
        // aU is read into ab before aU is overwritten with ab | D. bT holds the same ab | D. cc =
        // (ab | D) ^ D reduces to ab & ~D: for ab = 1 and D = 1 the terms cancel to 0.
        t.ab = t.aU ^ t.ab;
        t.aU = t.ab | t.D;
        t.bT = t.ab | t.D;

        t.cc = t.ab | t.D;
        t.cc = t.D ^ t.cc;
        t.bQ = t.D ^ t.ab;
        t.aW = t.aW & ~t.e;
        t.aW = t.cg ^ t.aW;
        t.aW = t.m & t.aW;
        t.aW = t.bE ^ t.aW;
        t.bE = t.ag | t.aW;
        t.bE = t.aS ^ t.bE;

        // With J updated, cg = d & ~(d & ~J) reduces to d & J, the same as bm. aO = d | (J & ~d)
        // reduces to d | J, the same as ch.
        t.J = t.bE ^ t.J;
        t.bE = t.d & ~t.J;
        t.cg = t.d & ~t.bE;
        t.bm = t.J & t.d;
        t.bv = t.J & ~t.d;
        t.aO = t.d | t.bv;
        t.ax = t.bv & t.l;
        t.be = t.bv & t.l;
        t.aN = t.J ^ t.d;
        t.ch = t.J | t.d;
        t.aJ = t.l & ~t.ch;

        t.bw = t.l & ~t.ch;
        t.cf = t.ch & t.l;
        t.aW = t.aW & t.ag;
        t.aW = t.aS ^ t.aW;
        t.X = t.aW ^ t.X;
        t.aW = t.e & ~t.Q;
        t.aW = t.bH ^ t.aW;
        t.bq = t.aW ^ t.bq;
        t.aW = t.e & ~t.A;

        t.aS = t.aW & ~t.Q;
        t.aS = t.bX ^ t.aS;
        t.bZ = t.aW & ~t.Q;
        t.bZ = t.aW ^ t.bZ;
        t.bn = t.bZ ^ t.bn;
        t.aW = t.aW & ~t.Q;
        t.aW = t.bH ^ t.aW;
        t.aE = t.aW ^ t.aE;
        t.aW = t.e & ~t.Q;
        t.aW = t.bX ^ t.aW;

        t.aW = t.aW & ~t.ag;
        // bX becomes e | A. bX ^ (bX & ~Q) reduces to bX & Q, and the bt steps reduce Q | bX XOR
        // bX to Q & ~bX.
        t.bX = t.e | t.A;
        t.aW = t.bX ^ t.aW;
        t.bH = t.bX & ~t.Q;
        t.bH = t.bX ^ t.bH;
        t.bH = t.ag & t.bH;
        t.bH = t.bt ^ t.bH;
        t.bt = t.Q | t.bX;
        t.bt = t.bX ^ t.bt;

        t.bZ = t.ag | t.bt;
        t.bZ = t.bx ^ t.bZ;
        t.bW = t.bt ^ t.bW;
        t.bx = t.bt & t.ag;
        t.bC = t.bX & ~t.e;
        t.aH = t.bC ^ t.aH;
        t.bx = t.bC ^ t.bx;
        t.bC = t.ag | t.bC;
        t.bC = t.bt ^ t.bC;

        t.aZ = t.bX ^ t.aZ;
        t.aZ = t.ag | t.aZ;
        t.aZ = t.av ^ t.aZ;
        t.aP = t.L & ~t.aP;
        t.aP = t.aK ^ t.aP;
        t.aw = t.aP ^ t.aw;
        // c is updated here. The masks that follow combine the new c with O, y and G, and aK, bk
        // and bl are each rewritten several times within this run.
        t.c = t.aw ^ t.c;
        t.aw = t.A & ~t.c;
        t.aw = t.c ^ t.aw;
        t.aP = t.c & ~t.O;

        t.aK = t.c ^ t.O;
        t.av = t.c & ~t.y;
        t.bX = t.av & ~t.O;
        t.bs = t.av ^ t.bs;
        t.bs = t.G & ~t.bs;
        t.av = t.c & ~t.k;
        t.bt = t.O | t.c;
        t.bI = t.y & t.c;
        t.aL = t.bI & ~t.O;

        t.bX = t.bI ^ t.bX;
        t.bX = t.G | t.bX;
        t.bt = t.bI ^ t.bt;
        t.bt = t.bt ^ t.G;
        t.bU = t.c & ~t.bI;
        t.bh = t.O | t.bU;
        t.bg = t.bh & ~t.G;
        t.bh = t.bh | t.G;
        t.aP = t.bU ^ t.aP;

        t.bd = t.bI & ~t.G;
        t.aA = t.c & ~t.G;
        t.bk = t.y & ~t.c;
        t.bl = t.bk & ~t.O;
        t.bB = t.bk & ~t.O;
        t.bB = t.c ^ t.bB;
        t.bB = t.G & t.bB;
        t.bB = t.bU ^ t.bB;

        t.aR = t.bk ^ t.aR;
        t.aR = t.aR & ~t.G;
        t.bk = t.y | t.c;
        t.bl = t.bk ^ t.bl;
        t.aA = t.bl ^ t.aA;
        t.bl = t.O | t.bk;
        t.bl = t.bI ^ t.bl;
        t.bl = t.bl | t.G;
        t.bl = t.bk ^ t.bl;

        t.bk = t.O | t.bk;
        t.bs = t.bk ^ t.bs;
        t.bd = t.bk ^ t.bd;
        t.bk = t.bk | t.G;
        t.bI = t.c & ~t.O;
        t.ar = t.bI & ~t.G;
        t.ar = t.aK ^ t.ar;
        t.aK = t.y ^ t.c;
        t.as = t.O | t.aK;

        t.as = t.as | t.G;
        t.bP = t.O | t.aK;
        t.bP = t.c ^ t.bP;
        t.as = t.bP ^ t.as;
        t.n = t.aK ^ t.n;
        t.bk = t.n ^ t.bk;
        t.n = t.aK & ~t.O;
        t.n = t.G & t.n;
        t.n = t.bI ^ t.n;
        t.ap = t.aK ^ t.ap;

        t.aR = t.ap ^ t.aR;
        t.aL = t.aK ^ t.aL;
        t.bX = t.aL ^ t.bX;
        t.aK = t.aK ^ t.O;
        t.bg = t.aK ^ t.bg;
        t.bj = t.bj & ~t.L;
        t.bj = t.bD ^ t.bj;
        t.bA = t.bj & ~t.bA;
        t.bA = t.bK ^ t.bA;

        t.bK = t.ah & t.bA;
        t.bK = t.s ^ t.bK;
        t.I = t.bK ^ t.I;
        t.aZ = t.I | t.aZ;
        t.aZ = t.aH ^ t.aZ;
        t.bC = t.bC & ~t.I;
        t.bC = t.bx ^ t.bC;
        t.bC = t.Y & ~t.bC;
        t.bx = t.A & t.I;
        t.aH = t.bx & ~t.k;

        t.bK = t.I | t.c;
        t.bj = t.bK | t.k;
        t.bD = t.bK & ~t.c;
        t.aK = t.A & ~t.bD;
        t.aL = t.A & ~t.bD;
        t.bD = t.A & ~t.bD;
        t.bD = t.c ^ t.bD;
        t.bD = t.bD & ~t.k;
        t.ap = t.A & ~t.bK;
        t.ap = t.k | t.ap;

        t.bI = t.c & t.I;
        t.aL = t.bI ^ t.aL;
        t.bP = t.aL & ~t.k;
        t.cb = t.c & ~t.bI;
        t.at = t.A & t.bI;
        t.at = t.bI ^ t.at;
        t.bj = t.at ^ t.bj;
        t.bW = t.bW & ~t.I;

        t.bW = t.aD ^ t.bW;
        t.bW = t.Y & ~t.bW;
        t.bW = t.aZ ^ t.bW;
        // V is updated. The earlier reads of V, in bq, bI, as and cb, used its incoming value, and
        // everything below sees the new one.
        t.V = t.bW ^ t.V;
        t.bW = t.V & t.an;
        t.aX = t.aX & ~t.I;
        t.aX = t.bH ^ t.aX;
        t.aX = t.Y & ~t.aX;
        t.bH = t.I & ~t.c;

        t.aZ = t.A & t.bH;
        t.aZ = t.bI ^ t.aZ;
        t.aH = t.aZ ^ t.aH;
        t.aH = t.aI & t.aH;
        t.aH = t.bj ^ t.aH;
        t.aH = t.aH & ~t.bb;
        t.aZ = t.aI & t.aZ;
        t.bj = t.A & t.bH;
        t.bj = t.bK ^ t.bj;

        t.bj = t.bj | t.k;
        t.bj = t.aw ^ t.bj;
        t.bj = t.aI & ~t.bj;
        t.aS = t.I | t.aS;
        t.aS = t.bq ^ t.aS;
        t.aX = t.aS ^ t.aX;
        t.v = t.aX ^ t.v;
        t.aX = t.f ^ t.v;
        t.aS = t.D & ~t.aX;
        t.aX = t.D & ~t.aX;

        t.bq = t.v & ~t.f;
        t.bq = t.f ^ t.bq;
        t.aw = t.A & ~t.I;
        t.aw = t.bI ^ t.aw;
        t.bP = t.aw ^ t.bP;
        t.bP = t.aI & ~t.bP;
        t.aw = t.A & ~t.I;
        t.aw = t.c ^ t.aw;
        t.aw = t.aw & ~t.k;

        t.aw = t.aL ^ t.aw;
        t.aw = t.aI & t.aw;
        t.aL = t.c & ~t.I;
        t.bI = t.A & t.aL;
        t.bI = t.I ^ t.bI;
        t.bI = t.bI | t.k;
        t.bK = t.aL ^ t.A;
        t.aD = t.k & t.bK;
        t.aD = t.bx ^ t.aD;

        t.aD = t.aI & t.aD;
        t.bx = t.bK & ~t.k;
        t.av = t.bK ^ t.av;
        t.aw = t.av ^ t.aw;
        t.aw = t.aw & ~t.bb;
        t.aL = t.A & t.aL;
        t.bI = t.aL ^ t.bI;
        t.bI = t.aI & t.bI;
        t.aL = t.I ^ t.c;

        t.av = t.A & ~t.aL;
        t.av = t.bH ^ t.av;
        t.av = t.k & t.av;
        t.av = t.at ^ t.av;
        t.av = t.aI & ~t.av;
        t.bx = t.aL ^ t.bx;
        t.aD = t.bx ^ t.aD;
        t.aD = t.aD | t.bb;

        t.bx = t.aL ^ t.k;
        t.bP = t.bx ^ t.bP;
        t.aw = t.bP ^ t.aw;
        // N is updated here after being read many times above with its incoming value. The
        // following steps combine the new N with F, V, aj, al and x.
        t.N = t.aw ^ t.N;
        t.aw = t.N | t.F;
        t.aw = t.aw & ~t.V;
        t.bP = t.F & ~t.N;
        t.bW = t.bP ^ t.bW;
        t.bW = t.al & ~t.bW;

        t.bP = t.N | t.F;
        t.bP = t.an ^ t.bP;
        t.bx = t.bP & t.V;
        t.bP = t.bP & t.V;
        t.at = t.N | t.F;
        t.at = t.bV ^ t.at;
        t.bH = t.V & ~t.at;
        t.bG = t.N | t.bG;
        t.bG = t.F ^ t.bG;
        t.by = t.aj & ~t.N;

        t.by = t.aj ^ t.by;
        t.ce = t.by & ~t.F;
        t.aQ = t.by & ~t.x;
        t.aq = t.an & ~t.N;
        t.aq = t.aT ^ t.aq;
        t.bP = t.aq ^ t.bP;
        t.bP = t.al & ~t.bP;
        t.aq = t.N | t.aj;
        t.aq = t.aj ^ t.aq;

        t.ay = t.aq & t.F;
        t.aq = t.aq & t.F;
        t.am = t.N | t.bL;
        t.aC = t.V | t.am;
        t.aC = t.at ^ t.aC;
        t.bW = t.aC ^ t.bW;
        t.bx = t.am ^ t.bx;
        t.bx = t.al & ~t.bx;
        t.bL = t.N | t.bL;

        t.bL = t.an ^ t.bL;
        t.bH = t.bL ^ t.bH;
        t.am = t.F & ~t.N;
        t.am = t.bM ^ t.am;
        t.am = t.am & ~t.V;
        t.am = t.bL ^ t.am;
        t.am = t.al & t.am;
        t.aC = t.az & ~t.N;

        t.aC = t.ad ^ t.aC;
        t.aw = t.aC ^ t.aw;
        t.bP = t.aw ^ t.bP;
        t.aw = t.az & ~t.N;
        t.at = t.N | t.aj;
        t.at = t.F & ~t.at;
        t.at = t.x | t.at;
        t.bu = t.N | t.an;
        t.ae = t.N | t.aT;

        t.ae = t.bV ^ t.ae;
        t.ae = t.V & ~t.ae;
        t.ae = t.bu ^ t.ae;
        t.am = t.ae ^ t.am;
        t.an = t.an ^ t.N;
        t.an = t.an & t.V;
        t.ae = t.N | t.aT;
        t.ae = t.aT ^ t.ae;

        t.an = t.ae ^ t.an;
        t.an = t.al & t.an;
        t.bu = t.ae & ~t.V;
        t.bu = t.bL ^ t.bu;
        t.bx = t.bu ^ t.bx;
        t.az = t.az & ~t.N;
        t.az = t.bV ^ t.az;
        t.bV = t.V & ~t.az;
        t.bV = t.bG ^ t.bV;
        t.bG = t.N | t.ad;

        t.bG = t.V & ~t.bG;
        t.bG = t.aC ^ t.bG;
        t.an = t.bG ^ t.an;
        t.bG = t.N | t.aj;
        t.aC = t.V & ~t.N;
        t.aC = t.aw ^ t.aC;
        t.aC = t.al & ~t.aC;
        t.aC = t.bV ^ t.aC;
        t.bV = t.aj ^ t.N;

        t.ce = t.bV ^ t.ce;
        t.ce = t.x | t.ce;
        t.aT = t.aT ^ t.N;
        t.aT = t.aT & t.V;
        t.aT = t.ae ^ t.aT;
        t.aT = t.al & ~t.aT;
        t.aT = t.bH ^ t.aT;
        t.bH = t.bM ^ t.N;
        t.bH = t.V & ~t.bH;

        t.bH = t.az ^ t.bH;
        t.bH = t.al & t.bH;
        t.bM = t.bM & ~t.N;
        t.bM = t.F ^ t.bM;
        t.bM = t.V & ~t.bM;
        t.bH = t.bM ^ t.bH;
        t.bM = t.aj & ~t.N;
        t.bM = t.F | t.bM;
        t.bM = t.bV ^ t.bM;

        t.bM = t.x | t.bM;
        t.aK = t.aL ^ t.aK;
        t.ap = t.aK ^ t.ap;
        t.bj = t.ap ^ t.bj;
        t.ap = t.k & t.aL;
        t.ap = t.bK ^ t.ap;
        t.bI = t.ap ^ t.bI;
        t.aD = t.bI ^ t.aD;
        // R is updated. The steps below mix it with f, Z, bi, br, J and B, reusing aD, bI, ap, bK
        // and aK as scratch.
        t.R = t.aD ^ t.R;
        t.aD = t.bF & ~t.R;

        t.bI = t.bF & ~t.R;
        t.bI = t.cd ^ t.bI;
        t.ap = t.br & t.bI;
        t.bK = t.bi & ~t.R;
        t.bK = t.br & t.bK;
        t.aK = t.bz & ~t.R;
        t.aK = t.ci ^ t.aK;
        t.aK = t.J & ~t.aK;
        t.az = t.R | t.f;
        t.az = t.Z ^ t.az;

        t.az = t.br & t.az;
        t.ae = t.f & ~t.R;
        t.ae = t.Z ^ t.ae;
        t.aw = t.f & ~t.R;
        t.aw = t.bF ^ t.aw;
        t.aw = t.br & t.aw;
        t.bu = t.f & ~t.R;
        t.bu = t.cd ^ t.bu;
        t.aw = t.bu ^ t.aw;
        t.aw = t.J & ~t.aw;

        t.bu = t.R | t.bi;
        t.bL = t.br & ~t.bu;
        t.ba = t.bz ^ t.R;
        t.bK = t.ba ^ t.bK;
        t.ba = t.bF & ~t.R;
        t.ba = t.f ^ t.ba;
        t.ba = t.ba | t.br;
        t.ba = t.ae ^ t.ba;
        t.bJ = t.bo ^ t.R;

        t.bJ = t.br & t.bJ;
        t.bJ = t.aD ^ t.bJ;
        t.bJ = t.J & ~t.bJ;
        t.bJ = t.ba ^ t.bJ;
        t.ba = t.R | t.bo;
        t.ba = t.br & t.ba;
        t.ba = t.bI ^ t.ba;
        t.aK = t.ba ^ t.aK;
        t.ba = t.f & ~t.R;
        t.ba = t.bo ^ t.ba;

        t.ba = t.br & ~t.ba;
        t.bz = t.bz & ~t.R;
        t.bz = t.bF ^ t.bz;
        t.bF = t.R | t.f;
        t.bF = t.bi ^ t.bF;
        t.bF = t.bF | t.br;
        t.bF = t.bu ^ t.bF;
        t.bF = t.J & t.bF;
        t.bF = t.bK ^ t.bF;

        t.bF = t.B & ~t.bF;
        t.cd = t.R | t.cd;
        t.cd = t.bi ^ t.cd;
        t.ap = t.cd ^ t.ap;
        t.cd = t.ci ^ t.R;
        t.bK = t.br & t.cd;
        t.bK = t.ae ^ t.bK;
        t.ae = t.cd ^ t.br;
        t.aw = t.ae ^ t.aw;

        t.bF = t.aw ^ t.bF;
        t.bF = t.bF ^ t.aI;
        t.cd = t.br & ~t.cd;
        t.cd = t.bz ^ t.cd;
        t.cd = t.J & t.cd;
        t.cd = t.ci ^ t.cd;
        t.cd = t.B & ~t.cd;
        t.ci = t.f & ~t.R;

        t.ci = t.f ^ t.ci;
        t.ba = t.ci ^ t.ba;
        t.ba = t.J & ~t.ba;
        t.ba = t.ap ^ t.ba;
        t.cd = t.ba ^ t.cd;
        // U is updated. Its earlier reads, in the aT and bF chains, used the incoming value.
        t.U = t.cd ^ t.U;
        t.cd = t.R | t.Z;
        t.cd = t.bi ^ t.cd;
        t.az = t.cd ^ t.az;
        t.az = t.J & ~t.az;

        t.az = t.bK ^ t.az;
        t.az = t.az & t.B;
        t.az = t.bJ ^ t.az;
        // g is updated here. Every earlier read of g saw its incoming value.
        t.g = t.az ^ t.g;
        t.az = t.R | t.f;
        t.bL = t.az ^ t.bL;
        t.bo = t.bo & ~t.R;
        t.bo = t.J & t.bo;
        t.bo = t.bL ^ t.bo;

        t.bo = t.B & t.bo;
        t.bo = t.aK ^ t.bo;
        t.u = t.bo ^ t.u;
        t.aL = t.A & t.aL;
        t.aL = t.cb ^ t.aL;
        t.aZ = t.aL ^ t.aZ;
        t.aZ = t.bb | t.aZ;
        t.aZ = t.bj ^ t.aZ;
        t.T = t.aZ ^ t.T;
        // The final four values stay in the state. aZ is T | D. bj becomes (ab | T) & ~D, because
        // XORing D clears exactly D's bits. aL reduces to ab & ~T, and cb is T & ~ab.
        t.aZ = t.T | t.D;

        t.bj = t.ab | t.aZ;
        t.bj = t.D ^ t.bj;
        t.aL = t.ab | t.T;
        t.aL = t.T ^ t.aL;
        t.cb = t.T & ~t.ab;

    }
}

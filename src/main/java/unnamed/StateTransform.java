/*
 * Runs one fixed boolean circuit over the fields of a shared CipherState, which is both the input
 * and the output of each processBlock call. The circuit uses only AND, OR, XOR, AND-NOT and NOT on
 * whole field values, so every bit position is computed independently of the others, with no
 * shifts, carries or lookups. Many fields serve as scratch values and are overwritten several
 * times, so what a field holds depends on where in the sequence it is read. Statement order fixes
 * the result; moving or merging steps changes what later steps read.
 */
package unnamed;

/**
 * Implements BlockTransform by mutating the wrapped state in place; it has no other fields, so all
 * per-call data lives in CipherState.
 */
final class StateTransform implements BlockTransform {

  /**
   * Final, so the reference cannot be rebound after construction; every step of processBlock reads
   * and writes fields through it.
   */
  final CipherState state;

  /**
   * Keeps the given object itself, not a copy. Every processBlock call rewrites its fields, and the
   * caller sees the result through its own reference. Two calls on the same state must not
   * overlap, because each step is an unsynchronized read-modify-write.
   */
  StateTransform(CipherState state) {
    this.state = state;
  }

  /**
   * Evaluates the circuit in one straight-line pass with no branches or loops, so the same
   * statements run whatever the field values are. Everything it produces is left in the fields of
   * state; nothing is returned.
   */
  @Override
  public void processBlock(byte[] clone, byte[] bytes) {
    // These four steps build b as ((A & ao) ^ bJ | Q) & ~bu. With A=1, ao=1, bJ=1, Q=0, bu=0 in
    // one bit lane: 1&1=1, 1^1=0, 0|0=0, 0 & ~0 = 0, so that lane of b is 0.
    state.b = state.A & state.ao;
    state.b ^= state.bJ;
    state.b |= state.Q;
    state.b &= ~state.bu;
    // cv is a scratch term folded into bO, which then goes into b; b must already hold its value
    // from the steps above for this XOR to combine the right terms.
    state.cv = state.A & ~state.e; state.cv = state.Y ^ state.cv; state.bO ^= state.cv; state.b ^= state.bO;
    // cz = A & ~cz reads the value cz had on entry; that entry value is gone after this statement,
    // so nothing later in the pass can read it.
    state.cz = state.A & ~state.cz; state.cz ^= state.cC; state.bI ^= state.cz; state.cs ^= state.bI;
    state.bI = state.A & ~state.e; state.bI ^= state.ao; state.aW ^= state.bI; state.bS ^= state.aW;
    state.aW = state.A & ~state.Y; state.S ^= state.aW; state.am ^= state.S;

    // bJ is rewritten several times in one line, each use on the right reading the previous
    // statement's result; cm takes bJ before the Q mask, and cE ^= A feeds the AND-NOT that opens
    // the next line.
    state.bJ = state.A & state.bJ; state.bJ ^= state.cy; state.cm ^= state.bJ; state.bJ = state.Q & state.bJ; state.bJ ^= state.at; state.cE ^= state.A;
    // cE = Q & ~(entry cE ^ A): for Q=1, entry cE=0, A=1, the XOR gives 1, so Q & ~1 = 0 in that
    // lane.
    state.cE = state.Q & ~state.cE; state.cE ^= state.bx; state.cE |= state.bu; state.cE ^= state.cm; state.by ^= state.bs;
    // A chain of accumulating XORs: aX, aE and f each keep their old value combined with the term
    // before, so f ends up XORed with the new aE, which already includes the new aX.
    state.aX ^= state.by; state.aE ^= state.aX; state.f ^= state.aE;

    // From here f and v drive a group of derived terms: aE starts as v | f, then is masked by ~L
    // and XORed with f; bs = f & v. Because f was just updated, all of these use the new f.
    state.aE = state.v | state.f; state.aX = state.L | state.aE; state.by = state.aE & ~state.v; state.aE &= ~state.L; state.aE ^= state.f; state.bs = state.f & state.v; state.cm = state.L | state.bs;
    state.cm ^= state.by; state.cj ^= state.cm; state.by = state.L | state.bs; state.by ^= state.bs; state.bx = state.bs & ~state.L; state.at = state.L | state.bs; state.at &= state.D; state.cy = state.bs & ~state.L; state.cy ^= state.bs;
    state.cy = state.D & ~state.cy; state.bs = state.bY & ~state.f; state.X ^= state.bs; state.X |= state.br; state.S = state.H & ~state.bs; state.S ^= state.bs; state.S &= ~state.br; state.aW = state.H & ~state.bs; state.aW ^= state.f; state.X ^= state.aW;
    
    // aW and bI are computed from bs as last set to bY & ~f, not from the f & v value it held
    // earlier in this block.
    state.aW = state.H & ~state.bs; state.bI = state.f | state.bs;

    state.ao = state.bI & ~state.br;

    // C absorbs bI before bI is narrowed on the next line; moving this XOR below that line would
    // fold a different value into C.
    state.C ^= state.bI; state.cz = state.bI ^ state.H;
    state.bI &= state.H; state.bI ^= state.bs; state.cC = state.bI & ~state.br;

    state.bO = state.H & ~state.f; state.cv = state.br | state.bO; state.cv ^= state.cz; state.cv |= state.Z; state.cz = state.f ^ state.v;
    state.aa = state.cz & ~state.L; state.aa ^= state.f; state.ck = state.D & ~state.cz; state.ck ^= state.aE; state.ck = state.aG & ~state.ck;

    state.aX ^= state.cz; state.aX = state.D & ~state.aX; state.aX ^= state.aa; state.aa = state.cz & ~state.L;
    state.aa ^= state.v; state.aE = state.D & ~state.aa; state.aE ^= state.f; state.aE &= state.aG; state.aE ^= state.cj;

    state.aa = state.D & ~state.aa; state.aa ^= state.by; state.aa = state.aG & ~state.aa; state.by = state.D & ~state.cz; state.by ^= state.cm;
    
    state.by &= state.aG; state.by ^= state.aX;

    // aX must be taken from by first, because the next statement overwrites by with by & br.
    state.aX = state.br | state.by;
    state.by &= state.br;
    
    state.bx ^= state.cz; state.cy ^= state.bx;
    state.ck ^= state.cy; state.cy = state.br | state.ck;
    // be accumulates cy, and cy is immediately reused to hold aP ^ be using the new be.
    state.cy ^= state.aE; state.be ^= state.cy; state.cy = state.aP ^ state.be;
    state.ck &= state.br;
    state.ck ^= state.aE;
    state.ci ^= state.ck;
    // bp = (ci & bp) ^ bB reads bB before it is replaced by M & ci a few steps below.
    state.bp = state.ci & state.bp; state.bp ^= state.bB;

    state.P ^= state.bp; state.bp = state.ci ^ state.M;
    
    state.bB = state.M & state.ci;
    state.g = state.ci & ~state.g;
    state.g ^= state.cr;
    state.aG ^= state.g;

    // g and cr receive the same value M & ~ci as separate fields, so later changes to one do not
    // reach the other.
    state.g = state.M & ~state.ci; state.cr = state.M & ~state.ci;

    state.ag = state.ci & ~state.ag; state.ag ^= state.cq;

    state.F ^= state.ag; state.ag = state.M & state.ci; state.aF = state.aF & ~state.ci; state.aF ^= state.cq;

    state.aF ^= state.bY;
    
    state.at ^= state.bx; state.aa ^= state.at; state.aX ^= state.aa;
    state.I ^= state.aX;
    
    state.bS = state.I & state.bS; state.bS ^= state.aq;
    
    state.cf ^= state.bS; state.cs = state.I & state.cs; state.cs ^= state.cE;
    
    state.h ^= state.cs; state.am = state.I & ~state.am; state.am ^= state.aw;
    
    // am, aw, cs and cE all start from the same V & F here, after V has absorbed am on this line;
    // each copy is then shaped differently further down.
    state.V ^= state.am; state.am = state.V & state.F; state.aw = state.V & state.F;
    
    state.cs = state.V & state.F;
    
    state.cE = state.V & state.F;
    
    state.bJ = state.I & ~state.bJ;
    state.bJ ^= state.b; state.v ^= state.bJ; state.bJ = state.aG | state.v; state.by ^= state.aa;
    // bT, just updated here, is the common selector for the block that follows: most statements
    // take bT & x or bT & ~x and many then mask with c, so in a lane where bT is 0 each of those
    // bT terms is 0.
    state.bT ^= state.by; state.bk = state.bk & state.bT;
    
    state.bk ^= state.cp; state.ai = state.ai & state.bT;
    state.ai ^= state.aT; state.ai = state.ai & ~state.c; state.ai ^= state.bk;

    state.bk = state.bT & ~state.aD; state.bk ^= state.ct; state.bk |= state.c;

    state.ct = state.bT & ~state.bM; state.ct ^= state.t; state.ct |= state.c;

    state.aQ = state.bT & ~state.aQ; state.aQ ^= state.bM; state.aQ &= state.c;

    state.ae = state.ae & state.bT;
    
    // cp = (bT | cp) ^ aD: where bT=1 the OR forces 1, so cp becomes ~aD in that lane; where bT=0
    // it is cp ^ aD.
    state.ae ^= state.O; state.cp = state.bT | state.cp; state.cp ^= state.aD; state.bk ^= state.cp;


    state.aQ ^= state.cp; state.aY ^= state.bT; state.ct ^= state.aY;
    state.cl = state.bT & state.cl; state.cl ^= state.aT; state.cl |= state.c;  
    
    state.cl ^= state.ae; state.ae = state.t & ~state.bT; state.ae |= state.c;
    state.aT = state.bT & ~state.aT; state.aT ^= state.aR; state.ae ^= state.aT; 
    state.aT = state.bT & ~state.y; state.aT ^= state.au; state.aT = state.aT & ~state.c;
    
    // t absorbs bT only after ae has read the old t above; swapping the order would change ae.
    state.t ^= state.bT;
    state.aT ^= state.t;
    
    state.bG = state.bT & ~state.bG;
    state.bG ^= state.cc;
    state.bG |= state.c;
    
    state.cB = state.bT & state.cB;
    state.cB ^= state.cD;


    state.bG ^= state.cB;

    // cB and cD both take H & ~f; cD is extended right away, while cB is next changed when it
    // absorbs aN much further down.
    state.cB = state.H & ~state.f;
    
    state.cD = state.H & ~state.f; 
    state.cD ^= state.bs; state.cD &= ~state.br; state.cc = state.bY | state.f;
    state.t = state.H & ~state.cc; state.au = state.H & ~state.cc;
    state.au ^= state.bs;
    // bs is overwritten here, so its bY & ~f value is no longer available past this point; cc also
    // switches from bY | f to bY & f after its earlier use.
    state.bs = state.H & ~state.cc; state.bs ^= state.cc; state.cc = state.bY & state.f;

    // cD takes the X built near the top of the pass, because X is rebuilt from aR right after on
    // this line and the next.
    state.aR = state.f & ~state.bY; state.cD ^= state.aR; state.cD |= state.Z; state.cD ^= state.X; state.X = state.H & ~state.aR;
    state.X ^= state.aR; state.X = state.br & ~state.X; state.X ^= state.bO; state.X |= state.Z;

    state.bO = state.f & ~state.aR; state.aY = state.br | state.bO; state.aN ^= state.bO;

    state.cv ^= state.aN; state.aN = state.H & state.aR; state.aN ^= state.aR;

    state.cp = state.aN & state.br; state.cp ^= state.bO; state.cp |= state.Z; state.ao ^= state.aN;

    state.ao |= state.Z; state.bO = state.br | state.aN; state.bO ^= state.bI; state.cp ^= state.bO; state.aY ^= state.aN; state.aY &= ~state.Z;


    // aN is reused for bY ^ f; its previous value has already been consumed by cv, cp, ao, bO and
    // aY above.
    state.aN = state.bY ^ state.f; state.aW ^= state.aN; state.aW &= ~state.br; state.aW ^= state.bs;

    state.aY ^= state.aW;
    state.aY = state.bt & ~state.aY;
    state.aY ^= state.cp;
    
    state.bF ^= state.aY;


    // aY = (A & bF & ~I) | bb: A=1, bF=1, I=0, bb=0 gives 1, and bb=1 forces 1 regardless of the
    // other three.
    state.aY = state.A & state.bF; state.aY &= ~state.I;
    
    state.aY |= state.bb; state.cp = state.k ^ state.bF; state.aW = state.A & state.cp;
    
    state.bs = state.cp ^ state.A; state.bO = state.k & ~state.bF;

    state.bI = state.A & state.bO; 
    state.bI ^= state.k;

    state.aD = state.bI | state.I; state.aD ^= state.k; state.aD |= state.bb;

    state.bM = state.A & state.bO; state.by = state.I & ~state.bM; state.by ^= state.k;

    state.aa = state.I & ~state.bM; state.aa ^= state.cp;
    
    state.bM = state.I & state.bM; state.bM ^= state.A; state.bM &= ~state.bb;
    
    state.bM ^= state.aa; state.aa = state.A & ~state.bO; state.aa ^= state.bF;


    state.b = state.A & ~state.bF; state.b ^= state.bF; state.bS = state.b & ~state.I;


    state.bS ^= state.A;
    
    state.bS |= state.bb;
    
    state.b &= ~state.I; state.ct = state.bF & ~state.ct; state.ct ^= state.aQ;

    // L accumulates ct, and the next steps derive the pairwise combinations of h and L: XOR, AND,
    // OR and AND-NOT.
    state.L ^= state.ct;
    state.ct = state.h ^ state.L;
    
    state.aQ = state.h & state.L;

    // aq = L & ~(h & L), which equals L & ~h: L=1, h=1 gives aQ=1 and aq=0; L=1, h=0 gives aQ=0
    // and aq=1.
    state.aq = state.L & ~state.aQ;
    
    // bx = (h | L) & ~L reduces to h & ~L, since every lane with L=1 is cleared.
    state.aX = state.L & ~state.h; state.at = state.h | state.L; state.bx = state.at & ~state.L;

    state.cq = state.h & ~state.L; state.cl = state.bF & ~state.cl; state.cl ^= state.bk; state.aL ^= state.cl;

    state.cl = state.bF & state.k; state.cl = state.A & state.cl; state.cl ^= state.bO;
    
    state.cl = state.I & state.cl; state.bk = state.k | state.bF; state.ck = state.A & ~state.bk;

    state.ck ^= state.bO; state.ck &= ~state.I; state.bO = state.bk ^ state.A; state.cl ^= state.bO;

    state.aD ^= state.cl; state.aW ^= state.bk; state.aW |= state.I; state.aW ^= state.bI; state.ai = state.bF & ~state.ai;
    state.ai ^= state.bG; state.ap ^= state.ai; state.ai = state.A & ~state.bF; state.ai = state.I & ~state.ai;

    state.bG = state.A & state.bF; state.bG ^= state.cp; state.bG |= state.I;

    state.bG ^= state.k;

    state.bG &= ~state.bb;
    
    state.bG ^= state.aW;
    
    // bG = c & ~bG complements the freshly built bG and keeps it only where c is 1; aD is XORed in
    // before bE takes the result.
    state.bG = state.c & ~state.bG;
    
    state.bG ^= state.aD;
    
    state.bE ^= state.bG;
    
    state.aT = state.bF & ~state.aT;
    state.aT ^= state.ae;
    state.p ^= state.aT;
    state.aT = state.bF & ~state.k;
    
    state.ae = state.bF & ~state.aT;
    state.ae = state.I & ~state.ae;
    state.ae |= state.bb;
    state.ae ^= state.by;

    state.ae = state.c & ~state.ae;


    state.b = state.aT ^ state.b;
    state.b |= state.bb;
    state.b ^= state.ck;
    state.b &= state.c;
    state.b ^= state.bM;

    // N accumulates b; the block below derives terms from N, F, V, h, p and aL, most ending in a
    // mask by aL or ~aL.
    state.N ^= state.b;
    
    // b is reused from here as N & F; its previous value has already been absorbed into N.
    state.b = state.N & state.F;

    state.bM = state.V & state.b;
    
    state.bM ^= state.N;
    state.bM = state.aL & ~state.bM;
    
    state.ck = state.V & state.b;

    state.by = state.V & ~state.N;
    state.by ^= state.F;
    state.by |= state.aL;

    state.bG = state.N & state.h;
    
    state.aD = state.h & ~state.bG;
    
    state.cE ^= state.N; state.aW = state.V & ~state.N;
    state.cp = state.N & ~state.h;
    // cl = F ^ N feeds several V & ~cl and V & cl terms below and stays fixed until it is reused
    // for A & aT.
    state.cl = state.F ^ state.N;
    state.bO = state.V & ~state.cl;
    state.bO ^= state.F;

    state.bO = state.aL & state.bO;
    
    state.bO ^= state.N;
    
    state.aE = state.V & ~state.cl; state.aE ^= state.b; 

    state.aE &= ~state.aL;
    
    // cz and cm both start as V & cl; cz later absorbs aW and cw, and cm is rebuilt from aW, so
    // the two diverge.
    state.cz = state.V & state.cl; state.cm = state.V & state.cl;
    state.aw ^= state.cl;

    state.aw &= ~state.aL;
    
    state.cj = state.V & ~state.cl; state.cu = state.N & state.p; state.cA = state.F | state.N;

    state.aW ^= state.cA;
    
    state.bh = state.aW | state.aL; state.bh ^= state.cm; state.bM ^= state.aW;
    
    state.cA = state.V & ~state.cA;
    state.cA ^= state.b;
    state.aw ^= state.cA; state.cA = state.aL & state.cA;
    
    state.b = state.h & ~state.N; state.aW = state.F & ~state.N; state.cz ^= state.aW;
    
    state.by ^= state.cz;
    state.cz = state.aW | state.aL;
    state.cw = state.V & ~state.aW; state.cs ^= state.aW;
    
    state.aV = state.cs & ~state.aL;
    
    state.aV ^= state.cE;
    state.cs &= ~state.aL;
    
    state.cs ^= state.F;
    
    // aW is widened to include N here, and ch, cj and cm below read this widened value.
    state.aW |= state.N;
    state.ch = state.V & state.aW;


    state.ch &= ~state.aL;
    
    state.cj ^= state.aW;
    state.cj &= state.aL;
    state.cj ^= state.cm;
    state.cm = state.V & state.aW;
    state.cm ^= state.aW;
    state.cm &= ~state.aL;
    state.cm ^= state.cE; 
    // cE is reset to N | h, dropping the V & F-based value it carried into cm just above.
    state.cE = state.N | state.h;
    state.aW = state.cE & ~state.h;
    
    state.bj = state.p | state.aW;
    state.bZ = state.N & ~state.F;
    state.ck ^= state.bZ;
    state.cA ^= state.ck;
    state.ck &= ~state.aL;
    state.ck ^= state.N;
    state.cw ^= state.bZ;
    state.cz ^= state.cw;
    state.cw = state.V & state.bZ;
    
    state.cw ^= state.cl;
    state.ch ^= state.cw;
    state.am ^= state.bZ;
    
    state.cw = state.am & ~state.aL;
    state.cw ^= state.bZ;
    state.am &= ~state.aL;
    state.am ^= state.V;
    state.bZ = state.N ^ state.h;
    state.cl = state.A & state.aT;
    state.ai ^= state.cl;
    state.ai &= ~state.bb;
    
    state.cl = state.I & ~state.aT; state.cl ^= state.bs; state.ai ^= state.cl;

    // ae is finished by XORing in ai and then H; this is the value that Z, f and others are later
    // masked with through ~ae.
    state.ae ^= state.ai; state.ae ^= state.H;
    
    state.aT = state.A & ~state.aT;
    
    state.aT ^= state.bk;
    state.bk = state.I & ~state.aT; state.bk ^= state.aa; state.bS ^= state.bk;

    state.bS = state.c & ~state.bS;
    
    state.aT = state.I & state.aT;
    
    state.aT ^= state.bI;
    
    state.aY ^= state.aT;
    state.bS ^= state.aY;
    
    // T = bS ^ T keeps T's entry value inside the result; every later step reads only the new T.
    state.T = state.bS ^ state.T;
    
    state.bS = state.h & state.T;
    
    state.aY = state.h & state.T;
    
    state.bx = state.T & ~state.bx;
    
    state.t ^= state.aN;
    
    state.cC ^= state.t; state.cB ^= state.aN; state.S ^= state.cB; state.X ^= state.S;
    state.S = state.H & ~state.aN; state.S ^= state.bY; state.S &= ~state.Z; state.S ^= state.au; state.S = state.bt & ~state.S;
    
    // u accumulates S, and S is reused as (e | u) & ~e, which equals u & ~e: e=0, u=1 gives 1, and
    // e=1 gives 0 whatever u is.
    state.X ^= state.S; state.u ^= state.S; state.S = state.e | state.u;
    state.S &= ~state.e; state.X = state.K | state.S; state.X ^= state.e;

    // au, bY and cB each get their own copy of K | S before they are changed independently.
    state.au = state.K | state.S;
    
    state.bY = state.K | state.S;
    
    state.cB = state.K | state.S;
    
    state.t = state.e & ~state.u;
    
    state.t &= ~state.K;
    
    state.t ^= state.S; state.t = state.bK & ~state.t; state.S = state.u & state.e;
    state.aT = state.e & ~state.S; state.bI = state.K | state.aT; state.bI ^= state.S;
    state.S = state.u & ~state.e; state.au ^= state.S; state.au = state.bK & ~state.au;
    
    state.bk = state.S & ~state.K; state.bk = state.bK & ~state.bk; state.S &= ~state.K;
    state.S ^= state.aT; state.au ^= state.S; state.bk ^= state.S;


    state.S = state.bK & state.u; state.aT = state.u ^ state.e; state.bY ^= state.aT; state.S ^= state.bY;
    state.bY = state.bK & state.aT; state.bY ^= state.X; state.bY = state.bY & state.m; state.X = state.K | state.aT;
    state.X ^= state.u;
    
    // bu splits bY into two parts: t = bu & ~bY keeps the complement of bY where bu is 1, then bY
    // &= ~bu keeps bY only where bu is 0.
    state.t ^= state.X; state.bY ^= state.t; state.t = state.bu & ~state.bY; state.bY &= ~state.bu; state.X = state.K | state.aT;
    
    state.X ^= state.e; state.aa = state.bK & ~state.X;
    
    state.aa ^= state.cB;
    
    state.aa = state.m & state.aa;
    
    state.aa ^= state.au;
    
    // al accumulates t, and the following steps multiply many earlier terms by al or ~al, choosing
    // per lane which of each pair of values survives.
    state.t ^= state.aa; state.al ^= state.t;
    
    state.cw = state.al & state.cw;
    
    state.cw ^= state.ck;
    state.bM = state.al & state.bM;
    
    state.bM ^= state.cz;
    state.aV = state.al & ~state.aV;
    state.aV ^= state.cm; state.cs = state.al & ~state.cs; state.cs ^= state.ch; state.aE = state.al & ~state.aE; state.aE ^= state.aw;
    state.bh = state.al & state.bh; state.bh ^= state.cj; state.cA = state.al & ~state.cA; state.cA ^= state.by;
    
    state.am = state.al & state.am;
    
    state.am ^= state.bO; state.bY ^= state.aa; state.ab ^= state.bY; state.X = state.bK & ~state.X;
    state.X ^= state.e; state.X = state.m & ~state.X; state.X ^= state.S; state.aT = state.bK & state.aT;
    state.aT ^= state.bI; state.aT = state.m & state.aT; state.aT ^= state.bk; state.bk = state.bu & ~state.aT;
    
    // l accumulates bk and, together with P and bE, feeds the long block further down; bk is
    // reused as (l & ~P) ^ P, which equals l | P: P=1 gives 0 ^ 1 = 1, P=0 gives l.
    state.bk ^= state.X; state.l ^= state.bk; state.bk = state.l & ~state.P;
    state.bk ^= state.P; state.bI = state.l & state.P; state.S = state.l & state.P; state.S ^= state.P;
    state.bY = state.S & ~state.bE; state.bY ^= state.bI; state.S &= ~state.bE; state.bI = state.l & ~state.P;
    
    // aT is finished by the ~bu mask and XORs with X and bt; the next steps form its combinations
    // with aF and ap.
    state.aT &= ~state.bu; state.aT ^= state.X; state.aT ^= state.bt; state.X = state.aT & ~state.aF;
    state.aa = state.X | state.aF; state.bO = state.aT | state.aF; state.by = state.ap | state.bO;
    state.cj = state.ap | state.bO; state.aw = state.aT ^ state.aF;
    state.ch = state.aF & state.aT; state.cm = state.aF & ~state.aT; state.cj ^= state.cm;
    
    state.cz = state.aF & ~state.cm;
    
    state.ck = state.H & state.aN;
    
    state.ck ^= state.cc;
    
    state.bv ^= state.ck;
    state.bv &= ~state.Z;
    state.bv ^= state.cC;
    
    state.bv = state.bt & state.bv;
    
    state.bv ^= state.cD;
    
    // bC accumulates bv and is the pivot for the block below, where it is combined with W, ba, aP,
    // be, K and E.
    state.bC ^= state.bv;
    
    state.bv = state.a ^ state.bC;
    
    state.cD = state.K | state.bC;
    
    state.cC = state.bC & ~state.W;
    
    state.cC ^= state.bL;
    state.cC |= state.E; state.ck = state.ba & ~state.bC; state.ck ^= state.cF; state.ck |= state.E;

    state.ca = state.bC & ~state.ca;
    
    state.ca ^= state.d;
    
    state.cC ^= state.ca; state.ca = state.bC & state.o; state.ca ^= state.s; state.ca |= state.E;
    state.ca ^= state.bv; state.bL = state.bC & ~state.bL; state.bL ^= state.W; state.bL |= state.E;
    
    state.W = state.bC & state.ba;
    
    state.W ^= state.ba;
    state.bv = state.W & ~state.E;
    state.bv ^= state.W;
    state.bv |= state.M; state.W = state.bC & ~state.aP; state.s = state.be & state.W; state.d = state.W ^ state.be;
    state.d &= state.K; state.d &= ~state.cF; state.cc = state.W & state.K; state.cg = state.bC & ~state.cg;
    // bi accumulates bv, and bv is reused as P ^ bi; the statements that follow derive many terms
    // from l, P, bi and bE.
    state.cg ^= state.bH; state.r ^= state.cg; state.bv ^= state.r; state.bi ^= state.bv; state.bv = state.P ^ state.bi;
    state.r = state.bv ^ state.l; state.r |= state.bE; state.cg = state.l & ~state.bv; state.bH = state.l & ~state.bv;
    state.bH ^= state.bv;
    state.bH |= state.bE; state.t = state.bi & ~state.P; state.bI = state.t ^ state.bI; state.bI = state.bE & state.bI;
    state.bI = state.bk ^ state.bI; state.au = state.bi & ~state.t; state.au = state.l & ~state.au; state.au = state.t ^ state.au;
    // cl = t ^ l uses t as last set to bi & ~P just above, not the t absorbed into bi earlier.
    state.au |= state.bE; state.cB = state.l & state.t; state.cB = state.cB & ~state.bE; state.ai = state.t & ~state.bE; state.ai = state.l ^ state.ai; state.cl = state.t ^ state.l;
    state.bs = state.cl | state.bE; state.bs = state.bk ^ state.bs; state.bk = state.l & ~state.t; state.bk = state.bv ^ state.bk; state.bv = state.bk | state.bE;
    state.bk ^= state.bE; state.i = state.P & ~state.bi; state.cg = state.i ^ state.cg;
    state.S = state.cg ^ state.S;
    
    state.cg = state.bi | state.i; state.aH = state.l & state.cg; state.aH = state.i ^ state.aH; state.cx = state.bE & state.cg;

    state.cx = state.cl ^ state.cx; 
    state.cl = state.l & state.cg; state.cl = state.t ^ state.cl; state.cl ^= state.bE; state.ce = state.l & state.cg;
    
    state.ce = state.bi ^ state.ce;
    state.ce |= state.bE;
    state.i = state.l & state.i;
    state.i = state.t ^ state.i;
    state.ce = state.i ^ state.ce;
    state.i = state.l & state.bi;
    state.au = state.i ^ state.au;
    state.i = state.l & state.bi;
    // t is rebuilt several times in this run; each step reads the t of the statement before,
    // ending as aH ^ (that value & ~bE).
    state.t = state.P & state.bi;
    state.i = state.t ^ state.i;
    state.bH = state.i ^ state.bH;
    state.t ^= state.l;
    state.bv = state.t ^ state.bv;
    state.t = state.bi | state.P;
    state.t = state.l & ~state.t;
    state.t = state.cg ^ state.t;
    state.t = state.t & ~state.bE;
    state.t = state.aH ^ state.t;
    state.aS = state.bC & ~state.aS;

    state.aS = state.aU ^ state.aS;
    state.aS = state.aS & ~state.E;
    state.aU = state.aP ^ state.bC;
    state.cc = state.aU ^ state.cc;
    state.cc = state.cF | state.cc;
    state.aH = state.be & state.bC; state.cg = state.aP & state.bC; state.aH = state.cg ^ state.aH;
    state.aH = state.K | state.aH;


    state.i = state.be & ~state.cg;
    state.i = state.cg ^ state.i;
    state.i = state.i & ~state.cF; state.bX = state.be & ~state.cg; state.bX = state.W ^ state.bX;
    state.bX = state.bX & ~state.K; state.bD = state.be & ~state.cg; state.bD = state.bC ^ state.bD;
    state.bX = state.bD ^ state.bX; state.d = state.bX ^ state.d; state.d = state.bK | state.d;
    state.bX = state.be & state.cg;
    state.bX = state.W ^ state.bX; state.bX = state.bX & ~state.K;
    state.bD = state.bC & ~state.cg;
    state.bD = state.be & ~state.bD;
    state.bU = state.be & state.cg; state.bU = state.K | state.bU; state.bU = state.aU ^ state.bU;
    // bn accumulates d, and the steps below make bn the main selector against cm, aT, aF and ap.
    state.i = state.bU ^ state.i; state.d = state.i ^ state.d; state.bn = state.d ^ state.bn;
    state.aa = state.bn & state.aa; state.aa = state.cm ^ state.aa; state.aa = state.ap | state.aa;
    
    state.d = state.bn & ~state.cm;
    state.d = state.cm ^ state.d;
    state.i = state.ap | state.d;
    state.bU = state.bn & ~state.cm;
    state.aU = state.bn & state.cm; state.aU = state.aF ^ state.aU;
    
    state.au = state.bn & state.au; state.au = state.bv ^ state.au;
    
    state.bv = state.bn & state.aT; state.bv = state.aw ^ state.bv; state.bQ = state.ap | state.bv;
    state.bw = state.ap | state.bv; state.an = state.bn & state.aw; state.by = state.an ^ state.by; state.an = state.bn & state.X;
    
    state.bN = state.bn & state.aT;
    state.bN = state.bN & ~state.ap; state.bN = state.aU ^ state.bN;
    state.r = state.bn & ~state.r;
    state.r = state.ai ^ state.r;
    state.r = state.cf & state.r;
    
    state.X = state.X ^ state.bn; state.X = state.ap | state.X; state.X = state.d ^ state.X;
    
    // d is rebuilt from bn and cm after its first value in this block has already been read by i.
    state.d = state.bn & state.cm; state.d = state.cm ^ state.d;
    state.d = state.d & ~state.ap; state.ai = state.ap & ~state.bn; state.cm = state.bn & state.cm;
    state.cm = state.aT ^ state.cm; state.cm = state.ap | state.cm;
    state.aU = state.bn & ~state.aT;
    state.aU = state.aF ^ state.aU;
    state.aM = state.aU & state.ap;
    state.aM = state.bv ^ state.aM;
    state.bw = state.aU ^ state.bw; state.ch = state.bn & state.ch; state.ch = state.bO ^ state.ch;
    state.bQ = state.ch ^ state.bQ;
    state.ch = state.bn & ~state.aF;
    state.ch = state.aT ^ state.ch; state.cm = state.ch ^ state.cm; state.ce = state.bn & ~state.ce;
    state.ce = state.t ^ state.ce; state.ch = state.bn & ~state.aT;
    state.ch = state.bO ^ state.ch;
    state.cB = state.bn & ~state.cB; state.cB = state.bk ^ state.cB; state.r = state.cB ^ state.r;
    
    state.o = state.r ^ state.o;
    state.r = state.bn & ~state.aw;
    state.r = state.cz ^ state.r;
    state.r = state.ap | state.r;
    state.r = state.ch ^ state.r; state.ch = state.bn & state.aT; state.ch = state.aT ^ state.ch; state.i = state.ch ^ state.i;

    state.cl |= state.bn; state.cl = state.t ^ state.cl; state.bH = state.bn & ~state.bH; state.bH = state.bI ^ state.bH;
    
    state.bH = state.bH & state.cf;
    
    // bb accumulates bH here; it was read as a mask in the bF block above, so those steps saw the
    // entry value of bb.
    state.bH ^= state.au; state.bb = state.bH ^ state.bb; state.S = state.bn & state.S; state.S = state.bY ^ state.S;
    state.S = state.cf & ~state.S;
    
    state.S = state.ce ^ state.S;
    // S is XORed with ay, and ce then holds its complement; both values are left in state.
    state.S = state.S ^ state.ay;
    // ~S flips every bit of the field, so ce is the complement in every lane at once.
    state.ce = ~state.S;
    state.bs = state.bn & ~state.bs; state.bs = state.cx ^ state.bs; state.bs = state.cf & ~state.bs; state.bs = state.cl ^ state.bs;
    state.bs ^= state.K;
    state.cl = ~state.bs;
    state.aw = state.aw ^ state.bn; state.aa = state.aw ^ state.aa; state.bR = state.bC & state.bR; state.bR = state.cF ^ state.bR; state.bL = state.bR ^ state.bL;
    state.bL = state.M | state.bL; state.bR = state.be & state.bC; state.bR = state.bC ^ state.bR; state.bR = state.bR & ~state.K; state.bR = state.aP ^ state.bR;
    state.bR = state.cF | state.bR;
    state.aw = state.be & ~state.bC;
    state.aw = state.aw & ~state.K; state.a = state.bC & ~state.a; state.a = state.B ^ state.a;
    state.ck = state.a ^ state.ck;
    // Z accumulates bL, and bL and ck are then both set to Z & ~ae, using the ae finished earlier.
    state.bL = state.ck ^ state.bL; state.Z = state.bL ^ state.Z; state.bL = state.Z & ~state.ae; state.ck = state.Z & ~state.ae;

    state.av = state.bC & ~state.av;
    state.av = state.ba ^ state.av;

    state.av = state.av & ~state.E;
    state.bA = state.bC & ~state.bA; state.bA = state.af ^ state.bA; state.aS = state.bA ^ state.aS; state.aS = state.aS & ~state.M; state.aS = state.cC ^ state.aS;
    // ad, bu, am, aI and k each accumulate a value in this stretch, and cs, aE and cw then hold
    // the complements of bu, am and aI.
    state.ad = state.aS ^ state.ad; state.cs = state.ad & ~state.cs; state.cs = state.cA ^ state.cs; state.bu = state.cs ^ state.bu; state.cs = ~state.bu;
    state.am = state.ad & state.am;
    state.am = state.aE ^ state.am;
    state.am = state.am ^ state.cF;
    state.aE = ~state.am;
    state.cw = state.ad & ~state.cw;
    state.cw = state.bh ^ state.cw;
    state.aI = state.cw ^ state.aI;
    state.cw = ~state.aI;
    state.aV = state.ad & state.aV; state.aV = state.bM ^ state.aV; state.k = state.aV ^ state.k; state.aV = state.bC ^ state.be;
    state.aH = state.aV ^ state.aH; state.aV = state.aP | state.bC;
    state.bM = state.be & ~state.aV;
    state.bM = state.cg ^ state.bM; state.cg = state.be & state.aV;
    state.cg = state.aV ^ state.cg;
    state.cg = state.K | state.cg;
    state.cg = state.bM ^ state.cg;
    state.s = state.aV ^ state.s;
    state.s = state.s & ~state.cF; state.s = state.cg ^ state.s;
    state.cg = state.be & ~state.aV;
    state.cg = state.aP ^ state.cg;
    state.cg = state.cg & ~state.K;
    state.cg = state.cy ^ state.cg;
    state.cc = state.cg ^ state.cc;
    state.cg = state.be & ~state.aV;
    state.cg = state.W ^ state.cg;
    state.cg = state.cg & state.K; state.cg = state.aP ^ state.cg; state.bR = state.cg ^ state.bR;
    state.bR = state.bR | state.bK;
    state.bR = state.s ^ state.bR;
    // f accumulates bR for the second time in the pass; the terms derived below with Z, ae, v and
    // aG use this new f, while the block after the first update of f used the earlier one.
    state.f = state.bR ^ state.f;
    state.bR = state.f & ~state.aG;
    state.s = state.f & ~state.ae;
    state.cg = state.f & ~state.s; state.cg = state.Z & ~state.cg; state.ck = state.s ^ state.ck;
    state.W = state.s ^ state.Z; state.cy = state.Z & state.s;

    state.bM = state.Z & state.s;

    state.bh = state.f & ~state.aG;
    state.bh = state.v ^ state.bh;

    state.cA = state.f & ~state.v;
    state.aS = state.f ^ state.v; state.cC = state.aG | state.aS;

    state.bA = state.aS & ~state.aG;

    state.af = state.aG | state.aS;

    state.ba = state.aS & ~state.aG;

    state.a = state.Z & state.f;

    state.cx = state.Z & ~state.f;


    state.bY = state.aG | state.f;
    state.bY = state.aS ^ state.bY; state.aS = state.v | state.f; state.bH = state.aG | state.aS; state.aS &= ~state.v; state.au = state.aG | state.aS;
    state.bH = state.aS ^ state.bH; state.aS = state.Z & state.f; state.bI = state.Z & ~state.f; state.t = state.ae | state.f; state.ch = state.t ^ state.Z;
    state.cz = state.Z & ~state.t;
    state.cz = state.ae ^ state.cz; state.cB = state.Z & ~state.t; state.bL = state.t ^ state.bL; state.bL = state.aT & ~state.bL; state.t = state.Z & ~state.f;
    state.t = state.s ^ state.t; state.bk = state.f & state.v; state.bO = state.v & ~state.bk; state.cC = state.bO ^ state.cC;
    state.ba = state.bO ^ state.ba; state.aU = state.aG | state.bO;
    state.aU = state.bO ^ state.aU; state.bJ = state.bk ^ state.bJ; state.bk = state.ae & ~state.f; state.bO = state.Z & ~state.bk; state.cg = state.bk ^ state.cg;
    state.aS = state.bk ^ state.aS; state.bM = state.bk ^ state.bM; state.bv = state.bk | state.f; state.cy = state.bv ^ state.cy; state.bO = state.bv ^ state.bO;
    state.bO = state.aT & state.bO; state.bv = state.Z & ~state.bk; state.bv = state.bk ^ state.bv; state.as = state.Z & state.bk;
    state.as = state.s ^ state.as;
    state.bI = state.bk ^ state.bI;
    state.cb = state.bk ^ state.Z;
    state.aK = state.Z & state.f;
    state.aK = state.ae ^ state.aK;
    state.aJ = state.ae ^ state.f;
    state.R = state.Z & state.aJ;
    state.R = state.ae ^ state.R;
    state.aO = state.aJ ^ state.Z;
    state.cx = state.aJ ^ state.cx;
    state.aJ = state.v & ~state.f;
    state.bR = state.aJ ^ state.bR;
    state.ar = state.f ^ state.aG;
    state.aV = state.aV & ~state.bC;
    // K is overwritten with K | aV; every use of K in the bC block above read the value from
    // before this step.
    state.K = state.K | state.aV;
    state.K = state.bD ^ state.K; state.K = state.K & ~state.cF; state.bD = state.be & ~state.bC;
    state.bD = state.bC ^ state.bD; state.bX = state.bD ^ state.bX; state.K = state.bX ^ state.K;

    state.K &= ~state.bK;
    // bl accumulates K, and K is then reused as aL & ~bl.
    state.K = state.cc ^ state.K; state.bl = state.K ^ state.bl; state.K = state.aL & ~state.bl;
    state.cc = state.aL ^ state.bl; state.bX = state.bl | state.aL; state.bD = state.aL & ~state.bl;

    // bo repeats bX = bl | aL, and bf repeats bD = aL & ~bl, as separate fields.
    state.bo = state.bl | state.aL;

    state.bf = state.aL & ~state.bl;
    state.J = state.aL & ~state.bl; state.J = state.aL ^ state.J;
    state.J = state.J & state.bi; state.J = state.bE & ~state.J; state.aA = state.bC & ~state.aA;
    state.aA = state.B ^ state.aA;

    state.av = state.aA ^ state.av;
    state.av = state.av | state.M;
    state.av = state.ca ^ state.av;
    // D accumulates av; the block below derives terms from the new D with L, T, h, ab, at and cq.
    state.D = state.av ^ state.D; state.av = state.at & ~state.D; state.av = state.L ^ state.av;
    state.av = state.T | state.av;

    state.ca = state.cq & ~state.D;
    state.ca = state.cq ^ state.ca;
    state.aA = state.ca & ~state.T;
    state.cA = state.cA & state.D; state.cA = state.aU ^ state.cA;
    state.cA = state.L & state.cA; state.B = state.D | state.at; state.B = state.h ^ state.B;
    // B = T & ~(h ^ (D | at)): T=1, h=0, D=0, at=1 gives D | at = 1, h ^ 1 = 1, and T & ~1 = 0.
    state.B = state.T & ~state.B;

    state.bA = state.D & ~state.bA;
    state.bA = state.bH ^ state.bA;
    state.bH = state.aX & ~state.D;
    state.bV = state.D | state.L;
    state.bV = state.L ^ state.bV;
    state.aA = state.bV ^ state.aA;
    state.bS = state.bV ^ state.bS;
    state.bS = state.ab & ~state.bS;
    state.bS = state.aA ^ state.bS;
    state.bV = state.bV & ~state.T;
    state.aA = state.D | state.h;
    state.bg = state.T & ~state.aA;
    state.bg = state.aX ^ state.bg;
    state.bg = state.ab & state.bg;
    state.n = state.T & ~state.aA; state.n = state.bH ^ state.n; state.bg = state.n ^ state.bg;
    state.aA = state.T & ~state.aA; state.aA = state.L ^ state.aA; state.aA = state.ab & ~state.aA; state.aq = state.D | state.aq; state.aq = state.at ^ state.aq;
    state.bx = state.aq ^ state.bx; state.aA = state.bx ^ state.aA; state.bx = state.ct ^ state.D; state.bV = state.bx ^ state.bV;
    state.cC = state.cC & ~state.D; state.cC = state.aU ^ state.cC; state.cC = state.L & ~state.cC; state.aU = state.aQ & ~state.D; state.aU = state.cq ^ state.aU;
    state.aY = state.aU ^ state.aY; state.aY = state.ab & state.aY; state.av = state.aU ^ state.av;

    state.aQ = state.aQ & ~state.D; state.aQ = state.T & ~state.aQ; state.aQ = state.bx ^ state.aQ; state.bh = state.D & state.bh; state.bh = state.ar ^ state.bh;
    state.ar = state.T | state.D;
    state.aY = state.ar ^ state.aY;
    state.af = state.D | state.af;
    state.af = state.aJ ^ state.af; state.af = state.L & state.af;
    state.af = state.bh ^ state.af; state.aJ = state.D & state.aJ; state.aJ = state.au ^ state.aJ; state.aJ = state.L & ~state.aJ; state.aJ = state.bA ^ state.aJ;
    state.bA = state.cq & ~state.D; state.bA = state.ct ^ state.bA; state.bA = state.bA & ~state.T; state.bA = state.ca ^ state.bA; state.bA = state.ab & ~state.bA;
    state.bR = state.D & state.bR; state.bR = state.bY ^ state.bR; state.cC = state.bR ^ state.cC; state.ba = state.D & ~state.ba; state.ba = state.bJ ^ state.ba;
    state.cA = state.ba ^ state.cA; state.ba = state.at & ~state.D; state.ba = state.aX ^ state.ba; state.ba = state.ba & ~state.T; state.ba = state.bx ^ state.ba;
    state.bA = state.ba ^ state.bA;

    state.ct = state.D | state.ct; state.ct = state.at ^ state.ct; state.B = state.ct ^ state.B; state.B = state.ab & ~state.B; state.B = state.bV ^ state.B;
    state.bV = state.h & ~state.D; state.bV = state.h ^ state.bV; state.bV = state.bV & ~state.T; state.bV = state.D ^ state.bV; state.bV = state.ab & state.bV;

    state.bV = state.av ^ state.bV; state.cq = state.cq & ~state.D; state.cq = state.cq & state.T; state.cq = state.ab & ~state.cq; state.cq = state.aQ ^ state.cq;
    // aQ is rebuilt from aP, bC and be after its previous value has already been read by cq just
    // above.
    state.aQ = state.aP & ~state.bC; state.aQ = state.be & state.aQ; state.cD = state.aQ ^ state.cD; state.cD = state.cF | state.cD; state.cD = state.aV ^ state.cD;
    state.cD = state.cD & ~state.bK; state.aw = state.aQ ^ state.aw;

    state.aw = state.cF | state.aw;
    // x accumulates cD as the last XOR of the pass; aN is then replaced by H & ~aN, and a later
    // call on the same state reads this value when aN first absorbs bO, unless something else
    // changes aN first.
    state.aw = state.aH ^ state.aw; state.cD = state.aw ^ state.cD; state.x = state.cD ^ state.x; state.aN = state.H & ~state.aN;
  }
}

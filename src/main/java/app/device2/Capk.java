package app.device2;

/**
 * One CA public key (CAPK) record as readers load and report it: the key's RID and index, its RSA
 * modulus and exponent, checksum and algorithm indicators, expiry, and where the reader keeps it.
 * All values are hex text.
 */
public class Capk {
    public String location;
    public String rid;
    public String index;
    public String capkIndex;
    public String modulus;
    public String exponent;
    public String checksum;
    public String checkSum;
    public String checkSumHash;
    public String hashAlgorithm;
    public String hashAlgorithmIndicator;
    public String publicKeyAlgorithmIndicator;
    public String expiry;
    public String size;
    public String tagDf824b;
    public String tagDf824d;
    public String tagDf824e;
    public String tagDf824f;
    public String tagDf8250;
}

package app.device3;

/** Card-in-slot state that ReaderDevice.getCardStatus fills in. */
public class CardStatus {
    public boolean present;
}

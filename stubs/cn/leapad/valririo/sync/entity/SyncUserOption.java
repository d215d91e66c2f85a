package cn.leapad.valririo.sync.entity;

/**
 * Stand-in for the sync SDK's user options entity (the SDK isn't available here): only the
 * ticket receipt message that the printer footer reads.
 */
public class SyncUserOption {
    private String ticketReceiptMessage;

    public String getTicketReceiptMessage() {
        return ticketReceiptMessage;
    }

    public void setTicketReceiptMessage(String ticketReceiptMessage) {
        this.ticketReceiptMessage = ticketReceiptMessage;
    }
}

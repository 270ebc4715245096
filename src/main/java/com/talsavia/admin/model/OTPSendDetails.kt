/*
 * Mutable holder for an OTP value plus mail server and SMS gateway settings, all nullable and set
 * through the constructor.
 */
package com.talsavia.admin.model

class OTPSendDetails(var otp: Long?, var email_sender_id: String?, var sms_gate_way_url: String?, var serverHostName: String?, var serverPort: String?, var serverUserName: String?, var serverPassword: String?, var securityProtocol: String?, var email_signature: String?, var sms_sender: String?, var smtp_server_from_email_id: String?) {
}

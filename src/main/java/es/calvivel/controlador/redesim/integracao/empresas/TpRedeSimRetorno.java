/*
 * Each constant carries the code sent back, a short description and a default observation. The
 * validation sends the observations of 9901 and 9902 as they are. 9903 has an empty default and is
 * given the list of missing fields instead.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

/** The error codes answered to RedeSim when a company is received. */
public enum TpRedeSimRetorno {
	RETORNO_9901("9901", "Token de acesso inválido.", "O token informado não confere com o token de recebimento configurado."),
	RETORNO_9902("9902", "Órgão não confere.", "O identificador do órgão informado não confere com o configurado."),
	RETORNO_9903("9903", "Dados obrigatórios não informados.", ""),
	RETORNO_9920("9920", "Erro ao processar a solicitação.", "Ocorreu um erro interno ao processar a solicitação.");

	private final String codigo;
	private final String descricao;
	private final String observacao;

	TpRedeSimRetorno(String codigo, String descricao, String observacao) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.observacao = observacao;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getObservacao() {
		return observacao;
	}
}
